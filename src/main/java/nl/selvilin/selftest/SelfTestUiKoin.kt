/*
 * Declares a Koin module that builds the self-test, trajectory, trajectory-list, confirmation and
 * home view models. Each constructor argument comes from get(), so these use cases, DAO helpers
 * and trackers must be bound in other modules loaded alongside this one.
 */
package nl.selvilin.selftest

import nl.selvilin.selftest.home.SelfTestHomeViewModel
import nl.selvilin.selftest.selftest.SelfTestViewModel
import nl.selvilin.selftest.selftest.advice.TrajectoryViewModel
import nl.selvilin.selftest.selftest.confirmrestart.SelfTestConfirmViewModel
import nl.selvilin.selftest.trajectory.TrajectoryListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object SelfTestUiKoin {
    @JvmField
    val viewModel = module {
        // Each viewModel block registers a factory scoped to the Android ViewModel lifecycle. A
        // missing binding for any get() fails only when that view model is first requested, not
        // when Koin starts.
        viewModel {
            SelfTestViewModel(
                selfTestUseCase = get(),
                closeAndGet = get(),
                removeFromDao = get(),
                submitTest = get(),
                selectProblemArea = get(),
                selectNoProblemArea = get(),
                saveTrajectory = get(),
                pageTracker = get(),
            )
        }

        viewModel {
            TrajectoryViewModel(
                getTrajectory = get(),
                closeTrajectory = get(),
                authenticateMirro = get(),
                pageTracker = get(),
            )
        }

        viewModel {
            TrajectoryListViewModel(getAllTrajectoriesUseCase = get())
        }

        viewModel {
            SelfTestConfirmViewModel(pageTracker = get())
        }

        viewModel {
            SelfTestHomeViewModel(
                getTrajectoryUseCase = get(),
                canCreateAppointmentUseCase = get(),
                pageTracker = get(),
                getLastReviewTriggerTimestamp = get(),
                saveLastReviewTriggerTimestamp = get(),
                getHomeAppointmentUseCase = get(),
            )
        }
    }

    /**
     * This list lets startup code load these modules together with other module lists.
     */
    val modules = listOf<Module>(
        viewModel,
    )
}
