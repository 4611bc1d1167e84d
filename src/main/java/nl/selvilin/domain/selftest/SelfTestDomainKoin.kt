/*
 * Registers the self-test use cases with Koin so they can be injected, and exposes them as a
 * module list for startup. Each use case is a factory, and its constructor arguments come from
 * definitions in whatever other modules are loaded with it.
 */
package nl.selvilin.domain.selftest

import nl.selvilin.domain.selftest.usecase.AuthenticateMirroUseCase
import nl.selvilin.domain.selftest.usecase.CloseCurrentAndGetSelfTestUseCase
import nl.selvilin.domain.selftest.usecase.CloseTrajectoryUseCase
import nl.selvilin.domain.selftest.usecase.GetAllTrajectoriesUseCase
import nl.selvilin.domain.selftest.usecase.GetSelfTestUseCase
import nl.selvilin.domain.selftest.usecase.GetTrajectoryUseCase
import nl.selvilin.domain.selftest.usecase.RemoveTrajectoryFromDaoUseCase
import nl.selvilin.domain.selftest.usecase.SaveTrajectoryUseCase
import nl.selvilin.domain.selftest.usecase.SelectNoProblemAreaUseCase
import nl.selvilin.domain.selftest.usecase.SelectProblemAreaUseCase
import nl.selvilin.domain.selftest.usecase.SubmitTestUseCase
import nl.selvilin.domain.selftest.usecase.WipeSelfTestUseCase

import org.koin.core.module.Module
import org.koin.dsl.module

object SelfTestDomainKoin {

    /**
     * A factory builds a new instance on every injection, so use cases hold no shared state. Each
     * get() resolves by parameter type and fails at injection time if no definition exists.
     */
    val useCases: Module = module {
        factory { GetSelfTestUseCase(get()) }
        factory { CloseCurrentAndGetSelfTestUseCase(get()) }
        factory { RemoveTrajectoryFromDaoUseCase(get()) }
        factory { SubmitTestUseCase(get()) }
        factory { SelectProblemAreaUseCase(get()) }
        factory { SelectNoProblemAreaUseCase(get()) }
        factory { GetTrajectoryUseCase(get()) }
        factory { SaveTrajectoryUseCase(get()) }
        factory { CloseTrajectoryUseCase(get()) }
        factory { GetAllTrajectoriesUseCase(get()) }
        // Both arguments are resolved separately by their own types.
        factory { WipeSelfTestUseCase(get(), get()) }
        factory { AuthenticateMirroUseCase(get()) }
    }

    /**
     * Wrapped in a list so startup code can combine it with other modules.
     */
    val modules = listOf(useCases)
}
