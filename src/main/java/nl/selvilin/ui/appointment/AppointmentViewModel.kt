/*
 * Drives an appointment booking screen in schedule or reschedule mode, and reports progress
 * through three StateFlows: loading caretakers, looking up the existing appointment, and sending
 * the booking. setMode must run first, because getCareTakers and scheduleAppointment read
 * operationMode, and reschedule mode also needs the appointmentId it stores. In reschedule mode,
 * once caretakers load, the existing appointment is fetched and its slot is merged into the
 * matching caretaker's availability, so the current booking can be selected. getAvailableDates
 * stores the caretaker that later slot lookups and bookings use. Rx work is subscribed on the io
 * scheduler and results are observed on the Android main thread.
 */
package nl.selvilin.ui.appointment

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalTime
import java.time.temporal.ChronoField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow as MutableFlow
import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.model.appointment.CaretakerAvailability
import nl.selvilin.domain.model.appointment.CaretakerSlots
import nl.selvilin.domain.usecase.appointment.GetAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.GetCaretakersUseCase
import nl.selvilin.domain.usecase.appointment.RescheduleAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.ScheduleAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.SetIntakeAppointmentScheduledUseCase
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import nl.selvilin.ui.appointment.model.AppointmentAgendaEvent
import nl.selvilin.ui.appointment.model.AppointmentViewType
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.utilities.extensions.createUTCDateTime

class AppointmentViewModel(
    private val getCaretakersUseCase: GetCaretakersUseCase,
    private val scheduleAppointmentUseCase: ScheduleAppointmentUseCase,
    private val rescheduleAppointmentUseCase: RescheduleAppointmentUseCase,
    private val getAppointmentUseCase: GetAppointmentUseCase,
    private val pageTracker: PageTracker,
    private val setIntakeAppointmentScheduled: SetIntakeAppointmentScheduledUseCase
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Changes only when setMode gets a non-null value, and is passed only to the schedule use
     * case.
     */
    private var messageId: String? = null
    private lateinit var appointmentId: String
    private lateinit var selectedCaretaker: Caretaker
    private lateinit var operationMode: AppointmentViewType
    /**
     * Stays 0 until an existing appointment loads, so in schedule mode the equality check in
     * scheduleAppointment does not match a real start time.
     */
    private var rescheduledStartTime: Long = 0


    private val getCaretakerStatusMutable = MutableStateFlow<GetCaretakersRequestStatus>(
        GetCaretakersRequestStatus.Idle
    )
    val getCareTakerStatus: StateFlow<GetCaretakersRequestStatus> =
        getCaretakerStatusMutable

    // For Reschedule appointment
    private val getScheduledAppointmentStatusMutable = MutableStateFlow<GetScheduledAppointmentRequestStatus>(
        GetScheduledAppointmentRequestStatus.Idle
    )
    val getScheduledAppointmentStatus: StateFlow<GetScheduledAppointmentRequestStatus> =
        getScheduledAppointmentStatusMutable


    private val scheduleAppointmentStatusMutable = MutableFlow<ScheduleAppointmentRequestStatus>(
        ScheduleAppointmentRequestStatus.Idle
    )
    val scheduleAppointmentStatus: StateFlow<ScheduleAppointmentRequestStatus> =
        scheduleAppointmentStatusMutable

    fun getCareTakers(isFromIntake: Boolean) {
        getCaretakerStatusMutable.value = GetCaretakersRequestStatus.Loading
        // isFromIntake is forwarded unchanged to the use case; the request is disposed with the
        // view model's disposables.
        disposables += getCaretakersUseCase.invoke(isFromIntake)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Success is published before the appointment merge, and the same list is then
                // changed in place, so collectors holding this list can see the added slot
                // afterwards.
                getCaretakerStatusMutable.value = GetCaretakersRequestStatus.Success(it)

                // Reading the lateinit operationMode here throws if setMode has not been called.
                if (operationMode == AppointmentViewType.RESCHEDULE) {
                    fillAppointmentDetails(it)
                }
            }, {
                getCaretakerStatusMutable.value = GetCaretakersRequestStatus.Error(it)
                AppCenterUtils.reportException(it)
            })
    }

    private fun fillAppointmentDetails(caretakerList: List<Caretaker>) {

        // A failure here is reported on the scheduled-appointment flow, not the caretaker flow,
        // which keeps its Success state.
        disposables += getAppointmentUseCase.invoke(appointmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                rescheduledStartTime = it.startTime
                addAppointmentCareTaker(it, caretakerList)
            }, {
                getScheduledAppointmentStatusMutable.value = GetScheduledAppointmentRequestStatus.Error(it)
                AppCenterUtils.reportException(it)
            })
    }

    private fun addAppointmentCareTaker(
        appointment: Appointment,
        careTakerLst: List<Caretaker>
    ) {
        // Zeroes nano-of-day so every start time on one date maps to the same day key; for
        // example, 14:30 and 09:00 on one date both give that date's 00:00 value.
        val dateTime = createUTCDateTime(appointment.startTime).let {
            it.with(ChronoField.NANO_OF_DAY, LocalTime.MIDNIGHT.toNanoOfDay())
        }

        val epochDate = dateTime.toEpochMilli()
        val startTime = appointment.startTime
        // The appointment's caretakerId is matched against each caretaker's eventTypeId, not
        // against any other id.
        val currentCareTaker  = careTakerLst.firstOrNull {
            it.eventTypeId == appointment.caretakerId
        }?.apply {
            // If the day already exists, the slot is added only when no slot has the same time,
            // which avoids duplicates. Otherwise a new day holding just this slot is appended.
            availabilities.firstOrNull { it.day == epochDate }?.let {
                if (!it.slots.any { it.time == startTime }) {
                    it.slots.add(CaretakerSlots(startTime))
                }
            } ?: run {
                availabilities.add(
                    CaretakerAvailability(epochDate, mutableListOf(CaretakerSlots(startTime)))
                )
            }

        } ?: createCareTaker(appointment, epochDate, startTime)

        // This lets getAvailableSlots and scheduleAppointment work before the user picks a
        // caretaker through getAvailableDates.
        selectedCaretaker = currentCareTaker
        getScheduledAppointmentStatusMutable.value = GetScheduledAppointmentRequestStatus.Success(
            currentCareTaker,
            epochDate,
            startTime
        )

    }

    private fun createCareTaker(
        appointment: Appointment,
        epochDate: Long,
        startTime: Long
    ): Caretaker {
        return Caretaker(
            fullName = appointment.caretakerName,
            description = appointment.caretakerDescription ?: "",
            avatarUrl = appointment.caretakerAvatar ?: "",
            eventTypeId = appointment.caretakerId,
            0,
            availabilities = mutableListOf(
                CaretakerAvailability(
                    epochDate,
                    mutableListOf(CaretakerSlots(startTime))
                )
            )
        )
    }

    /**
     * Selecting the caretaker is a side effect here, and later slot lookups and bookings depend on
     * it. Days whose slot lists are empty are skipped, and the list order is kept.
     */
    fun getAvailableDates(caretaker: Caretaker): List<Long> {
        this.selectedCaretaker = caretaker
        val dates = mutableListOf<Long>()
        selectedCaretaker.availabilities
            .filter { it.slots.isNotEmpty() }
            .forEach {
                dates.add(it.day)
            }
        return dates
    }

    fun getAvailableSlots(selectedDate: Long): List<Long> {
        // Takes the first availability whose day equals selectedDate exactly; a date with no match
        // gives an empty list.
        return selectedCaretaker.availabilities
            .firstOrNull { it.day == selectedDate }?.slots?.map { it.time }
            ?: emptyList()
    }

    fun scheduleAppointment(startTime: Long, isFromIntake: Boolean) {
        scheduleAppointmentStatusMutable.value = ScheduleAppointmentRequestStatus.Loading

        // Picking the slot the appointment already has reports success at once, with no request
        // and no tracked event.
        if(rescheduledStartTime == startTime) {
            scheduleAppointmentStatusMutable.value = ScheduleAppointmentRequestStatus.Success(
                agendaEvent = AppointmentAgendaEvent(
                    startTime = startTime,
                    caretakerName = selectedCaretaker.fullName
                )
            )
            return
        }

        // The when covers both modes, and each branch yields a stream that is then subscribed in
        // the same way.
        disposables += when (operationMode) {
            AppointmentViewType.SCHEDULE -> {
                trackEvent(EventKey.AppointmentsConfirm)
                // The caretaker's eventTypeId is passed along with the caretaker itself, plus the
                // messageId and intake flag kept for schedule mode.
                scheduleAppointmentUseCase.invoke(startTime, selectedCaretaker.eventTypeId, selectedCaretaker, messageId, isFromIntake)
            }
            AppointmentViewType.RESCHEDULE -> {
                trackEvent(EventKey.AppointmentsEdit)
                // Needs appointmentId, which is set only when setMode received a non-null id.
                rescheduleAppointmentUseCase.invoke(appointmentId, startTime, selectedCaretaker.eventTypeId, selectedCaretaker)
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                scheduleAppointmentStatusMutable.value = ScheduleAppointmentRequestStatus.Success(
                    agendaEvent = AppointmentAgendaEvent(
                        startTime = startTime,
                        caretakerName = selectedCaretaker.fullName
                    )
                )

            }, {
                scheduleAppointmentStatusMutable.value = ScheduleAppointmentRequestStatus.Error(it)
                AppCenterUtils.reportException(it)
            })
    }

    fun setMode(viewType: AppointmentViewType, appointmentId: String?, messageId: String?) {
        operationMode = viewType
        // A null argument keeps the earlier value, so a null appointmentId leaves the lateinit
        // field unset.
        appointmentId?.let { this.appointmentId = it }
        messageId?.let { this.messageId = it }

        // Each mode logs its own page view, the create page for scheduling and the edit page for
        // rescheduling.
        when(viewType) {
            AppointmentViewType.SCHEDULE -> trackPage(PageName.APPOINTMENTS_CREATE)
            AppointmentViewType.RESCHEDULE -> trackPage(PageName.APPOINTMENTS_EDIT)
        }
    }

    fun trackTakerReadMoreEvent(caretakerName: String) {
        // The event value is the key's own value followed directly by the caretaker name, with no
        // separator.
        EventKey.AppointmentsCoachReadMore.let { key ->
            trackEvent(key, key.value + caretakerName)
        }
    }
}
