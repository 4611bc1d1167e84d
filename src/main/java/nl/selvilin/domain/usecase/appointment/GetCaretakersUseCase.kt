/*
 * Lists caretakers from AppointmentProvider; the intake flag is passed through as given and the
 * provider decides how it narrows the list.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.repository.AppointmentProvider

class GetCaretakersUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(intake: Boolean): Single<List<Caretaker>> = appointmentProvider.getCaretakers(intake)
}
