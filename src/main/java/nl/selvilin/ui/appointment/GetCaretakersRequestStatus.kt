package nl.selvilin.ui.appointment

import nl.selvilin.domain.model.appointment.Caretaker

sealed class GetCaretakersRequestStatus {
    object Idle : GetCaretakersRequestStatus()
    object Loading : GetCaretakersRequestStatus()
    data class Error(val error: Throwable) : GetCaretakersRequestStatus()
    data class Success(val caretakers: List<Caretaker>) : GetCaretakersRequestStatus()
}
