package nl.selvilin.mapper

import nl.selvilin.api.model.appointment.AppointmentDto
import nl.selvilin.db.model.AppointmentLocal
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.utilities.extensions.toEpochMilli

/**
 * Maps the AppointmentDto to a AppointmentLocal.
 *
 * @param caretaker The Caretaker associated with the appointment.
 * @return An AppointmentLocal object with attributes from the AppointmentDto and given Caretaker.
 */
fun AppointmentDto.mapToLocal(caretaker: Caretaker): AppointmentLocal =
    AppointmentLocal(
        id = this.id,
        startTime = this.startTime.toEpochMilli(),
        endTime = this.endTime.toEpochMilli(),
        canceledAt = this.canceledAt?.toEpochMilli(),
        cancelReason = this.cancelReason,
        caretakerId = caretaker.eventTypeId,
        caretakerName = caretaker.fullName,
        caretakerDescription = caretaker.description,
        caretakerAvatar = caretaker.avatarUrl
    )

/**
 * Maps a AppointmentLocal into a Appointment.
 *
 * @return An Appointment object with attributes from the AppointmentLocal.
 */
fun AppointmentLocal.mapToDomain(): Appointment =
    Appointment(
        id = id,
        startTime = startTime,
        endTime = endTime,
        canceledAt = canceledAt,
        cancelReason = cancelReason,
        caretakerId = caretakerId,
        caretakerName = caretakerName,
        caretakerDescription = caretakerDescription,
        caretakerAvatar = caretakerAvatar,
        videoUrl = videoUrl
    )
