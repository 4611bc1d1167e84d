/*
 * Schedules an appointment for a slot with a caretaker. When a chat message id is given, that
 * action message is disabled only after scheduling completes, so a scheduling error leaves it
 * active.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.repository.ChatProvider

class ScheduleAppointmentUseCase(
    private val appointmentRepository: AppointmentProvider,
    private val chatRepository: ChatProvider,
) {

    operator fun invoke(
        slotTime: Long,
        eventId: String,
        caretaker: Caretaker,
        messageId: String?,
        notifyPatient: Boolean,
    ): Completable {
        val completable = appointmentRepository.scheduleAppointment(slotTime, eventId, caretaker, notifyPatient)
        // A null message id returns the scheduling Completable alone, with no chat step.
        return if (messageId != null) {
            completable.andThen(chatRepository.disableActionMessage(messageId))
        } else completable
    }
}
