/*
 * Drives the migration screen. It exposes whether data has already been migrated, runs the user
 * migration and can wipe app data. Each operation runs its use case on the io scheduler, handles
 * the result on the main thread and publishes the outcome through a StateFlow that starts at Idle.
 * The subscriptions are added to the base class disposables.
 */
package nl.selvilin.ui.migration

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.selvilin.domain.model.NonEssentialMigrationException
import nl.selvilin.domain.usecase.HasMigratedUseCase
import nl.selvilin.domain.usecase.MigrateUserUseCase
import nl.selvilin.domain.usecase.WipeAppUseCase
import nl.selvilin.ui.base.BaseViewModel

class MigrationViewModel(
    private val hasMigratedUseCase: HasMigratedUseCase,
    private val migrateUserUseCase: MigrateUserUseCase,
    private val wipeAppUseCase: WipeAppUseCase
) : BaseViewModel() {
    /**
     * The use case is called again on every read; the result is not cached.
     */
    val hasMigratedData: Boolean
        get() = hasMigratedUseCase.invoke()

    private val migrateDataStatusMutable = MutableStateFlow<MigrateDataRequestStatus>(MigrateDataRequestStatus.Idle)
    val migrateDataStatus: StateFlow<MigrateDataRequestStatus> = migrateDataStatusMutable

    private val wipeDataStatusMutable = MutableStateFlow<WipeDataRequestStatus>(WipeDataRequestStatus.Idle)
    val wipeDataStatus: StateFlow<WipeDataRequestStatus> = wipeDataStatusMutable

    fun startMigration() {
        // Loading is emitted before subscribing, so observers see progress at once.
        migrateDataStatusMutable.value = MigrateDataRequestStatus.Loading
        disposables += migrateUserUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                migrateDataStatusMutable.value = MigrateDataRequestStatus.Success
            }, {
                // A NonEssentialMigrationException still counts as success, so the flow goes on.
                // Like every other error, it is reported through AppCenterUtils.
                if (it is NonEssentialMigrationException) {
                    migrateDataStatusMutable.value = MigrateDataRequestStatus.Success
                } else {
                    migrateDataStatusMutable.value = MigrateDataRequestStatus.Error(it)
                }
                AppCenterUtils.reportException(it)
            })
    }

    /**
     * Unlike the migration, no Loading state is emitted. wipeDataStatus stays Idle until the wipe
     * finishes or fails.
     */
    fun deleteUserData() {
        disposables += wipeAppUseCase.invoke(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                wipeDataStatusMutable.value = WipeDataRequestStatus.Success
            }, {
                wipeDataStatusMutable.value = WipeDataRequestStatus.Error(it)
                AppCenterUtils.reportException(it)
            })
    }
}
