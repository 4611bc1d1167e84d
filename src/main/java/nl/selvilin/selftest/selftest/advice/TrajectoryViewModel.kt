/*
 * Backs the advice screen with three independent requests: loading a trajectory by id, closing the
 * current trajectory and authenticating a Mirro module. Each one runs its use case on the io
 * scheduler, delivers on the main thread, is kept in disposables and reports failures to AppCenter
 * before publishing Error. The load and close statuses are state flows that keep their last value.
 * The Mirro status is a shared flow, so each emission reaches only the collectors active at that
 * moment.
 */
package nl.selvilin.selftest.selftest.advice

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.selftest.usecase.AuthenticateMirroUseCase
import nl.selvilin.domain.selftest.usecase.CloseTrajectoryUseCase
import nl.selvilin.domain.selftest.usecase.GetTrajectoryUseCase
import nl.selvilin.selftest.selftest.mapper.mapToPresentation
import nl.selvilin.ui.base.BaseViewModel

/**
 * Loads and closes a trajectory and opens its Mirro module.
 */
class TrajectoryViewModel(
    private val getTrajectory: GetTrajectoryUseCase,
    private val closeTrajectory: CloseTrajectoryUseCase,
    private val authenticateMirro: AuthenticateMirroUseCase,
    private val pageTracker: PageTracker,
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Stays Idle until the first load finishes. Each later load replaces the value.
     */
    private val getTrajectoryStatusMutable = MutableStateFlow<GetTrajectoryRequestStatus>(GetTrajectoryRequestStatus.Idle)
    val getTrajectoryStatus: Flow<GetTrajectoryRequestStatus> = getTrajectoryStatusMutable

    /**
     * Moves to Loading, then to Success or Error. Nothing in this class resets it to Idle.
     */
    private val closeTrajectoryStatusMutable = MutableStateFlow<CloseTrajectoryRequestStatus>(CloseTrajectoryRequestStatus.Idle)
    val closeTrajectoryStatus: Flow<CloseTrajectoryRequestStatus> = closeTrajectoryStatusMutable

    /**
     * Not replayed: a screen that starts collecting later does not open the address again.
     */
    private val mirroAuthenticationStatusMutable =
        MutableSharedFlow<MirroAuthenticationRequestStatus>(extraBufferCapacity = 4)
    val mirroAuthenticationStatus: Flow<MirroAuthenticationRequestStatus> = mirroAuthenticationStatusMutable

    /**
     * Sets no Loading state, so during a reload the screen keeps the previous Success until the
     * new result arrives.
     */
    fun getTrajectory(id: Long) {
        disposables += getTrajectory.invoke(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { getTrajectoryStatusMutable.value = GetTrajectoryRequestStatus.Success(it.mapToPresentation()) },
                {
                    AppCenterUtils.reportException(it)
                    getTrajectoryStatusMutable.value = GetTrajectoryRequestStatus.Error(it)
                }
            )
    }

    /**
     * Takes no id: the use case decides which trajectory to close.
     */
    fun closeTrajectory() {
        closeTrajectoryStatusMutable.value = CloseTrajectoryRequestStatus.Loading
        disposables += closeTrajectory.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { closeTrajectoryStatusMutable.value = CloseTrajectoryRequestStatus.Success },
                {
                    AppCenterUtils.reportException(it)
                    closeTrajectoryStatusMutable.value = CloseTrajectoryRequestStatus.Error(it)
                }
            )
    }

    fun authenticateMirro(blogId: Int) {
        // tryEmit never suspends. With no collector the value is lost, and if collectors fall more
        // than four values behind it returns false and the value is dropped.
        mirroAuthenticationStatusMutable.tryEmit(MirroAuthenticationRequestStatus.Loading)
        disposables += authenticateMirro.invoke(blogId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mirroAuthenticationStatusMutable.tryEmit(MirroAuthenticationRequestStatus.Success(it.url)) },
                {
                    AppCenterUtils.reportException(it)
                    mirroAuthenticationStatusMutable.tryEmit(MirroAuthenticationRequestStatus.Error(it))
                }
            )
    }
}
