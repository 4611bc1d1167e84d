/*
 * Loads the home screen's data each time it resumes: the current trajectory, whether an
 * appointment can be created, and the home appointment. Each load is an Rx request that runs on
 * the IO scheduler and delivers its result on the main thread. Results go into private
 * MutableStateFlows that the view sees only as read-only flows. Failures other than the expected
 * "not found" exceptions are sent to AppCenter. PageTracker calls are delegated to the injected
 * tracker, and a review-trigger timestamp is stored only if none exists yet.
 */
package nl.selvilin.selftest.home

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.model.appointment.NoAppointmentFoundException
import nl.selvilin.domain.selftest.selftest.model.NoTrajectoryFoundException
import nl.selvilin.domain.selftest.usecase.GetTrajectoryUseCase
import nl.selvilin.domain.usecase.appointment.CanCreateAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.GetHomeAppointmentUseCase
import nl.selvilin.domain.usecase.home.GetLastReviewTriggerTimestamp
import nl.selvilin.domain.usecase.home.SaveLastReviewTriggerTimestamp
import nl.selvilin.selftest.selftest.advice.GetTrajectoryRequestStatus
import nl.selvilin.selftest.selftest.mapper.mapToPresentation
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.home.GetHomeAppointmentRequestStatus

class SelfTestHomeViewModel(
    private val getTrajectoryUseCase: GetTrajectoryUseCase,
    private val canCreateAppointmentUseCase: CanCreateAppointmentUseCase,
    private val pageTracker: PageTracker,
    private val getLastReviewTriggerTimestamp: GetLastReviewTriggerTimestamp,
    private val saveLastReviewTriggerTimestamp: SaveLastReviewTriggerTimestamp,
    private val getHomeAppointmentUseCase: GetHomeAppointmentUseCase
) : BaseViewModel(), PageTracker by pageTracker {
    /**
     * Starts as Idle and becomes Success or Error after each request. As a StateFlow, it gives a
     * new collector the latest result at once.
     */
    private val getTrajectoryStatusMutable = MutableStateFlow<GetTrajectoryRequestStatus>(GetTrajectoryRequestStatus.Idle)
    val getTrajectoryStatus: Flow<GetTrajectoryRequestStatus> = getTrajectoryStatusMutable

    private val getAppointmentStatusMutable = MutableStateFlow<GetHomeAppointmentRequestStatus>(GetHomeAppointmentRequestStatus.Idle)
    val getAppointmentStatus: StateFlow<GetHomeAppointmentRequestStatus> = getAppointmentStatusMutable

    /**
     * Starts false and is only ever set to true. A failed check leaves it unchanged, so once true
     * it stays true for the life of this view model, across resumes.
     */
    private val canCreateAppointmentMutable = MutableStateFlow(false)
    val canCreateAppointment: Flow<Boolean> = canCreateAppointmentMutable

    /**
     * All requests start again on every resume. Each subscription is added to disposables, so a
     * pending one ends with the view model.
     */
    fun onResume() {
        // The three requests are independent and run at the same time, so their results can arrive
        // in any order.
        getCurrentTrajectory()
        checkAppointment()
        getHomeAppointment()
    }

    private fun getCurrentTrajectory() {
        disposables +=
            getTrajectoryUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // This runs after observeOn, so mapping to the presentation model happens
                        // on the main thread.
                        getTrajectoryStatusMutable.value = GetTrajectoryRequestStatus.Success(it.mapToPresentation())
                    },
                    {
                        // A missing trajectory is expected and is not reported, but it still sets
                        // Error so the view can react to it.
                        if (it !is NoTrajectoryFoundException) {
                            AppCenterUtils.reportException(it)
                        }
                        getTrajectoryStatusMutable.value = GetTrajectoryRequestStatus.Error(it)
                    }
                )
    }

    private fun checkAppointment() {
        disposables +=
            canCreateAppointmentUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { canCreateAppointmentMutable.tryEmit(true) },
                    {
                        // No error state exists for this flow, so a failure only gets reported and
                        // leaves the flag as it was.
                        if (it !is NoAppointmentFoundException) {
                            AppCenterUtils.reportException(it)
                        }
                    }
                )
    }

    /**
     * Loads the appointment shown on home; having none is expected and is not reported.
     */
    private fun getHomeAppointment() {
        disposables +=
            getHomeAppointmentUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { getAppointmentStatusMutable.value = GetHomeAppointmentRequestStatus.Success(it) },
                    {
                        if (it !is NoAppointmentFoundException) {
                            AppCenterUtils.reportException(it)
                        }
                        getAppointmentStatusMutable.value = GetHomeAppointmentRequestStatus.Error(it)
                    }
                )
    }

    /**
     * The first stored timestamp wins, and later calls do nothing. The argument may be null and is
     * passed on unchanged.
     */
    fun saveLastInAppReviewTriggerTimestamp(timestamp: Long?) {
        if (getLastReviewTriggerTimestamp() == null) {
            saveLastReviewTriggerTimestamp(timestamp)
        }
    }
}
