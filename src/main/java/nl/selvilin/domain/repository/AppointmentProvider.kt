package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.model.appointment.ChatAppointment

/**
 * Appointments with the service's caretakers. Times are epoch milliseconds.
 */
interface AppointmentProvider {

    fun getAppointmentFromChat(): Single<ChatAppointment>

    /**
     * Fails when no chat message offers to create an appointment.
     */
    fun isCreateAppointmentEnabled(): Single<Boolean>

    fun getCaretakers(intake: Boolean): Single<List<Caretaker>>

    fun getAppointment(id: String): Single<Appointment>

    fun scheduleAppointment(timestamp: Long, eventId: String, caretaker: Caretaker, intake: Boolean): Completable

    fun cancelAppointment(id: String, reason: String): Completable

    fun rescheduleAppointment(id: String, timestamp: Long, eventId: String, caretaker: Caretaker): Completable

    fun isIntakeAppointmentScheduled(): Boolean

    fun setIntakeAppointmentId(id: String?)

    fun refreshAppointment(): Single<Appointment>

    /**
     * True once the current appointment has a video url.
     */
    fun refreshVideoUrl(): Single<Boolean>

    fun getIsVideoChatStarted(): Boolean

    fun resetIsVideoChatStarted(reset: Boolean)
}
