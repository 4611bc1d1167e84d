/*
 * Loads every trajectory through the use case and exposes the outcome as a status StateFlow that
 * starts at Idle. getAllTrajectories runs the use case on the IO scheduler and handles the result
 * on the main thread. It sets Success with the mapped items, or sets Error and reports the
 * exception. Each subscription is added to the base class's disposables.
 */
package nl.selvilin.selftest.trajectory

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.selvilin.domain.selftest.selftest.model.Trajectory
import nl.selvilin.domain.selftest.usecase.GetAllTrajectoriesUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.extensions.createLocalDateTime

class TrajectoryListViewModel(
    private val getAllTrajectoriesUseCase: GetAllTrajectoriesUseCase
) : BaseViewModel() {
    private val getAllTrajectoryStatusMutable: MutableStateFlow<GetAllTrajectoriesRequestStatus> =
        MutableStateFlow(GetAllTrajectoriesRequestStatus.Idle)
    /**
     * Read-only view of the same flow, so only this class can change the status.
     */
    val getAllTrajectoryStatus: StateFlow<GetAllTrajectoriesRequestStatus> =
        getAllTrajectoryStatusMutable

    fun getAllTrajectories() {
        // Every call starts a new subscription, and the one that finishes last sets the status.
        disposables += getAllTrajectoriesUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { trajectoryList ->
                    getAllTrajectoryStatusMutable.value =
                        GetAllTrajectoriesRequestStatus.Success(
                            mapToTrajectoryItem(trajectoryList)
                        )
                },
                { exception ->
                    getAllTrajectoryStatusMutable.value =
                        GetAllTrajectoriesRequestStatus.Error(exception)
                    AppCenterUtils.reportException(exception)
                }
            )
    }

    /**
     * Keeps the order and count of the input, so an empty list maps to an empty list. Each label
     * joins the module title and the formatted creation date as "title - date".
     */
    fun mapToTrajectoryItem(trajectoryList: List<Trajectory>): List<TrajectoryItem> {
        return trajectoryList.map { trajectory ->
            TrajectoryItem(
                trajectory.id,
                "${trajectory.mirroModule.title} - ${
                    DateFormat.DATE_MESSAGE_FORMAT.format(
                        trajectory.createdDate.createLocalDateTime()
                    )
                }",
                trajectory.isClosed
            )
        }
    }
}
