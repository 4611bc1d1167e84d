/*
 * Wires the migration view model to three use cases from the Koin scope: the migration check, the
 * user migration and the app wipe.
 */
package nl.selvilin.di

import nl.selvilin.domain.usecase.HasMigratedUseCase
import nl.selvilin.domain.usecase.MigrateUserUseCase
import nl.selvilin.domain.usecase.WipeAppUseCase
import nl.selvilin.ui.migration.MigrationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MigrationViewModelFactory: (Scope, ParametersHolder) -> MigrationViewModel = { scope, _ ->
    MigrationViewModel(
        scope.get<HasMigratedUseCase>(),
        scope.get<MigrateUserUseCase>(),
        scope.get<WipeAppUseCase>()
    )
}
