/*
 * Stand-in server (stubs/server), for the app's backend: the appointment book. The caretakers and
 * their weekly slots come from the "caretakers" part of data.json (times in the opening hours'
 * time zone); the slots of the coming days are offered unless they have passed or are booked. A
 * taken slot is refused with 400 appointment_already_booked, a second cancel with 400
 * appointment_already_canceled. The video room opens a set time before the start.
 */
package nl.selvilin.server

import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID

/** A booked appointment, as the back office sees it. */
class Appointment internal constructor(
    val id: String,
    val userId: String,
    var eventTypeId: String,
    var startTime: Instant,
    var endTime: Instant,
    val type: String?,
    val createdAt: Instant,
) {
    var cancelReason: String? = null
        internal set
    var canceledAt: Instant? = null
        internal set
    /** Set by the back office (StandInServer.openVideoRoom); otherwise it opens by itself before the start. */
    var videoUrl: String? = null
        internal set
}

internal class AppointmentBook(
    private val caretakers: List<JsonObject>,
    private val zone: ZoneId,
    private val days: Int,
    private val videoOpensBefore: Duration,
) {
    val appointments = LinkedHashMap<String, Appointment>()

    /** Slots every caretaker offers besides its weekly ones (StandInServer.extraSlots). */
    @Volatile
    var extraSlots: List<Instant> = emptyList()

    /** CaretakerDto list; [type] (e.g. INTAKE) keeps only the caretakers of that type. */
    fun caretakers(type: String?, now: Instant): List<JsonObject> =
        caretakers.filter { type == null || it.strings("types").any { t -> t.equals(type, ignoreCase = true) } }.map { caretaker ->
            val eventTypeId = caretaker.str("eventTypeId")!!
            mapOf(
                "fullName" to caretaker.str("fullName"), "description" to caretaker.str("description"),
                "avatarUrl" to caretaker.str("avatarUrl"), "eventTypeId" to eventTypeId,
                "durationInMinutes" to (caretaker.int("durationInMinutes") ?: 15),
                "availabilities" to freeSlots(caretaker, now, null)
                    .groupBy { it.atZone(zone).toLocalDate() }
                    .map { (day, slots) -> mapOf("day" to day.toString(), "slots" to slots.map { mapOf("time" to Time.format(it)) }) }
            )
        }

    fun schedule(userId: String, eventTypeId: String, timeslot: Instant, type: String?, now: Instant): Appointment {
        val caretaker = caretaker(eventTypeId)
        checkFree(caretaker, timeslot, now, null)
        val appointment = Appointment(
            UUID.randomUUID().toString(), userId, eventTypeId, timeslot, end(caretaker, timeslot), type, now
        )
        appointments[appointment.id] = appointment
        return appointment
    }

    fun reschedule(appointment: Appointment, eventTypeId: String, timeslot: Instant, now: Instant): Appointment {
        if (appointment.canceledAt != null) throw HttpError(400, "appointment_already_canceled", "The appointment was canceled")
        val caretaker = caretaker(eventTypeId)
        checkFree(caretaker, timeslot, now, appointment)
        appointment.eventTypeId = eventTypeId
        appointment.startTime = timeslot
        appointment.endTime = end(caretaker, timeslot)
        appointment.videoUrl = null
        return appointment
    }

    fun cancel(appointment: Appointment, reason: String?, now: Instant): Appointment {
        if (appointment.canceledAt != null) throw HttpError(400, "appointment_already_canceled", "The appointment was canceled already")
        appointment.canceledAt = now
        appointment.cancelReason = reason
        appointment.videoUrl = null
        return appointment
    }

    /** AppointmentDto; [videoRoomUrl] gives the room's address once it is open. */
    fun toJson(appointment: Appointment, now: Instant, videoRoomUrl: (Appointment) -> String): JsonObject {
        val open = appointment.canceledAt == null && !now.isBefore(appointment.startTime.minus(videoOpensBefore)) &&
            now.isBefore(appointment.endTime)
        return mapOf(
            "id" to appointment.id, "startTime" to Time.format(appointment.startTime), "endTime" to Time.format(appointment.endTime),
            "createdAt" to Time.format(appointment.createdAt), "cancelReason" to appointment.cancelReason,
            "videoUrl" to (appointment.videoUrl ?: if (open) videoRoomUrl(appointment) else null),
            "canceledAt" to appointment.canceledAt?.let { Time.format(it) }
        )
    }

    private fun caretaker(eventTypeId: String) =
        caretakers.firstOrNull { it.str("eventTypeId") == eventTypeId } ?: throw HttpError(400, null, "Unknown eventTypeId $eventTypeId")

    private fun end(caretaker: JsonObject, start: Instant) = start.plus(Duration.ofMinutes((caretaker.int("durationInMinutes") ?: 15).toLong()))

    private fun checkFree(caretaker: JsonObject, timeslot: Instant, now: Instant, moving: Appointment?) {
        val eventTypeId = caretaker.str("eventTypeId")
        if (booked(eventTypeId, timeslot, moving)) throw HttpError(400, "appointment_already_booked", "The timeslot is taken")
        if (timeslot !in offeredSlots(caretaker, now)) throw HttpError(400, null, "No such timeslot: ${Time.format(timeslot)}")
    }

    private fun booked(eventTypeId: String?, slot: Instant, except: Appointment?) = appointments.values.any {
        it !== except && it.canceledAt == null && it.eventTypeId == eventTypeId && it.startTime == slot
    }

    private fun freeSlots(caretaker: JsonObject, now: Instant, except: Appointment?) =
        offeredSlots(caretaker, now).filter { !booked(caretaker.str("eventTypeId"), it, except) }

    /** The caretaker's weekly slots on the coming days, from now on. */
    private fun offeredSlots(caretaker: JsonObject, now: Instant): List<Instant> {
        val weekDays = caretaker.strings("days").map { DayOfWeek.valueOf(it) }.toSet()
        val times = caretaker.strings("slots").map { LocalTime.parse(it) }.sorted()
        val today = LocalDate.ofInstant(now, zone)
        return (0 until days).map { today.plusDays(it.toLong()) }.filter { it.dayOfWeek in weekDays }
            .flatMap { day -> times.map { day.atTime(it).atZone(zone).toInstant() } }
            .plus(extraSlots).sorted()
            .filter { it.isAfter(now) }
    }
}
