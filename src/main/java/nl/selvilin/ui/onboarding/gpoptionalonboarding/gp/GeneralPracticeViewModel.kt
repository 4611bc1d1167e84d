/*
 * Loads the lists a user picks from while choosing a general practice, practitioner, centre or
 * destination during onboarding, and remembers the picks. Each load runs a use case on the IO
 * scheduler, maps the results to sorted GpSelectionItem lists on the main thread, and publishes
 * Idle, Loading, Success or Error through its own StateFlow. The screen stores its picks through
 * the setters, and getCustomerGeneralPracticeIds turns them into GpId values. The practitioner
 * load reads the stored practice, so setSelectedPractice must come before
 * getPracticeGeneralPractitioners.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.analytics.TrackSearchEventUseCase
import nl.selvilin.domain.usecase.gp.GetAllGeneralPracticesUseCase
import nl.selvilin.domain.usecase.gp.GetContractedGeneralPracticesUseCase
import nl.selvilin.domain.usecase.gp.GetGeneralCentersUseCase
import nl.selvilin.domain.usecase.gp.GetGeneralPractitionersUseCase
import nl.selvilin.domain.usecase.gp.GetUkrainianDestinationsUseCase
import nl.selvilin.domain.usecase.gp.GetVacationDestinationsUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus.Error
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus.Idle
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus.Loading
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus.Success
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.CustomerGeneralPracticeIds
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpId
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.VacationType

/**
 * Holds the selection state for the GP onboarding screens. Page tracking calls are forwarded to
 * the injected pageTracker through Kotlin class delegation, so this view model can be used
 * wherever a PageTracker is expected.
 */
class GeneralPracticeViewModel(
    private val getAllGeneralPracticesUseCase: GetAllGeneralPracticesUseCase,
    private val getContractedGeneralPracticesUseCase: GetContractedGeneralPracticesUseCase,
    private val getGeneralPractitionersUseCase: GetGeneralPractitionersUseCase,
    private val getGeneralCentersUseCase: GetGeneralCentersUseCase,
    private val getVacationDestinationsUseCase: GetVacationDestinationsUseCase,
    private val getUkrainianDestinationsUseCase: GetUkrainianDestinationsUseCase,
    private val sessionRepository: SessionProvider,
    private val pageTracker: PageTracker,
    private val trackSearchEventUseCase: TrackSearchEventUseCase
) : BaseViewModel(),
    PageTracker by pageTracker {

    /**
     * Shared by getContractedPractices and getAllPractices, so a Success from either one makes
     * both return early until resetStates sets it back to Idle.
     */
    private val getPracticesStatusMutable =
        MutableStateFlow<GetGeneralPractitionerSelectionRequestStatus>(Idle)
    /**
     * Read-only view of the practice list status; it starts as Idle.
     */
    val getPracticesStatus: StateFlow<GetGeneralPractitionerSelectionRequestStatus> =
        getPracticesStatusMutable

    /**
     * Status of the practitioner list for the practice stored in selectedPractice; it starts as
     * Idle.
     */
    private val getGeneralPractitionersStatusMutable =
        MutableStateFlow<GetGeneralPractitionerSelectionRequestStatus>(Idle)
    val getGeneralPractitionersStatus: StateFlow<GetGeneralPractitionerSelectionRequestStatus> =
        getGeneralPractitionersStatusMutable

    /**
     * Status of the general centre list; a Success is kept until resetStates.
     */
    private val getGeneralCentersStatusMutable =
        MutableStateFlow<GetGeneralPractitionerSelectionRequestStatus>(Idle)
    val getGeneralCentersStatus: StateFlow<GetGeneralPractitionerSelectionRequestStatus> =
        getGeneralCentersStatusMutable

    /**
     * Status of the vacation destination list. resetStates does not touch it, so once it reaches
     * Success it stays there for the life of this view model.
     */
    private val getVacationDestinationsStatusMutable =
        MutableStateFlow<GetGeneralPractitionerSelectionRequestStatus>(Idle)
    val getVacationDestinationsStatus: StateFlow<GetGeneralPractitionerSelectionRequestStatus> =
        getVacationDestinationsStatusMutable

    /**
     * Status of the Ukrainian destination list. resetStates does not touch it either, so a Success
     * here is never cleared.
     */
    private val getUkrainiansDestinationsStatusMutable =
        MutableStateFlow<GetGeneralPractitionerSelectionRequestStatus>(Idle)
    val getUkrainiansDestinationsStatus: StateFlow<GetGeneralPractitionerSelectionRequestStatus> =
        getUkrainiansDestinationsStatusMutable

    /**
     * Origin and vacation category are plain fields with no flow behind them, and resetStates
     * leaves both as they are.
     */
    private var selectedOrigin: OriginType? = null
    private var selectedVacationCategory: VacationType? = null

    fun getSelectedOrigin(): OriginType? = selectedOrigin

    /**
     * Only getGeneralPractices reads this value, to decide which practice list to load.
     */
    fun setSelectedOrigin(origin: OriginType) {
        selectedOrigin = origin
    }

    fun getVacationCategory(): VacationType? = selectedVacationCategory

    fun setVacationCategory(type: VacationType) {
        selectedVacationCategory = type
    }

    /**
     * These hold the user's current picks; each one stays null until its setter receives a
     * non-null item.
     */
    private var selectedPractice: GeneralPractice? = null
    private var selectedPractitioner: GeneralPractitioner? = null
    private var selectedPracticeCenter: GeneralCenter? = null

    fun getSelectedPractice(): GeneralPractice? = selectedPractice

    /**
     * Passes straight through to the session provider's hasMigratedData.
     */
    fun shouldShowDemoScreens(): Boolean = sessionRepository.hasMigratedData()

    /**
     * A GP_CENTER origin loads every practice; any other origin, including a null one that was
     * never set, loads only the contracted practices.
     */
    fun getGeneralPractices() {
        when (selectedOrigin) {
            OriginType.GP_CENTER -> getAllPractices()
            else -> getContractedPractices()
        }
    }

    /**
     * Only Success stops a new request. A call made while Loading or after Error starts another
     * subscription, and whichever one finishes last sets the status.
     */
    fun getContractedPractices() {
        if (getPracticesStatusMutable.value is Success) return
        getPracticesStatusMutable.value = Loading
        // The use case runs on the IO scheduler and the result is delivered on the main thread, so
        // the StateFlow is written from the main thread.
        disposables += getContractedGeneralPracticesUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ practices ->
                getPracticesStatusMutable.value = practices
                    .map { practice -> GpSelectionItem(practice.id, practice.name) }
                    .sortedBy { it.name.lowercase(Locale.getDefault()) }
                    .let { Success(it) }
            }, { error ->
                getPracticesStatusMutable.value = Error(error)
                // On failure the Throwable is stored in the status and also sent to AppCenter.
                AppCenterUtils.reportException(error)
            })
    }

    /**
     * Works the same way as getContractedPractices but uses the use case for all practices.
     * Because it writes to the same status flow, it returns early if a contracted list has already
     * reached Success.
     */
    fun getAllPractices() {
        if (getPracticesStatusMutable.value is Success) return
        getPracticesStatusMutable.value = Loading
        disposables += getAllGeneralPracticesUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ practices ->
                getPracticesStatusMutable.value = practices
                    .map { practice -> GpSelectionItem(practice.id, practice.name) }
                    .sortedBy { it.name.lowercase(Locale.getDefault()) }
                    .let { Success(it) }
            }, { error ->
                getPracticesStatusMutable.value = Error(error)
                AppCenterUtils.reportException(error)
            })
    }

    /**
     * Does nothing when no practice is selected. There is no Success check here, so each call
     * loads the list again for the current practice.
     */
    fun getPracticeGeneralPractitioners() {
        selectedPractice
            ?.let { practice ->
                val practiceId = practice.id
                // Each sort compares lowercased names, so "beta", "Alpha" and "gamma" come out as
                // "Alpha", "beta", "gamma". The practice, practitioner and centre lists lowercase
                // with the device locale.
                getGeneralPractitionersStatusMutable.value = Loading
                disposables += getGeneralPractitionersUseCase(practiceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ practitioners ->
                        getGeneralPractitionersStatusMutable.value = practitioners
                            .map { practitioner -> GpSelectionItem(practitioner.id, practitioner.name) }
                            .sortedBy { it.name.lowercase(Locale.getDefault()) }
                            .let { Success(it) }
                    }, { error ->
                        getGeneralPractitionersStatusMutable.value = Error(error)
                        AppCenterUtils.reportException(error)
                    })
            }
    }

    /**
     * Follows the same flow as the practice loads: skip on Success, set Loading, then publish the
     * sorted items or an Error.
     */
    fun getGeneralCenters() {
        if (getGeneralCentersStatusMutable.value is Success) return
        getGeneralCentersStatusMutable.value = Loading
        disposables += getGeneralCentersUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ centers ->
                getGeneralCentersStatusMutable.value = centers
                    .map { center -> GpSelectionItem(center.id, center.name) }
                    .sortedBy { it.name.lowercase(Locale.getDefault()) }
                    .let { Success(it) }
            }, { error ->
                getGeneralCentersStatusMutable.value = Error(error)
                AppCenterUtils.reportException(error)
            })
    }

    /**
     * Unlike the practice lists, the sort key here uses lowercase() with no argument. Kotlin's
     * lowercase() is locale-invariant, so the order does not change with the device language.
     */
    fun getVacationDestinations() {
        if (getVacationDestinationsStatusMutable.value is Success) return
        getVacationDestinationsStatusMutable.value = Loading
        disposables += getVacationDestinationsUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ destinations ->
                getVacationDestinationsStatusMutable.value = destinations
                    .map { destination -> GpSelectionItem(destination.id, destination.name) }
                    .sortedBy { it.name.lowercase() }
                    .let { Success(it) }
            }, { error ->
                getVacationDestinationsStatusMutable.value = Error(error)
                AppCenterUtils.reportException(error)
            })
    }

    /**
     * Loads the Ukrainian destinations with the same skip, load and sort steps as the vacation
     * destinations.
     */
    fun getUkrainianRefugeeDestinations() {
        if (getUkrainiansDestinationsStatusMutable.value is Success) return
        getUkrainiansDestinationsStatusMutable.value = Loading
        disposables += getUkrainianDestinationsUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ destinations ->
                getUkrainiansDestinationsStatusMutable.value = destinations
                    .map { destination -> GpSelectionItem(destination.id, destination.name) }
                    .sortedBy { it.name.lowercase() }
                    .let { Success(it) }
            }, { error ->
                getUkrainiansDestinationsStatusMutable.value = Error(error)
                AppCenterUtils.reportException(error)
            })
    }

    /**
     * Passing null clears the selection. Otherwise only the id and name of the item are kept.
     */
    fun setSelectedPractice(practice: GpSelectionItem?) {
        selectedPractice = practice?.toGeneralPractice()
    }

    fun setSelectedPractitioner(practitioner: GpSelectionItem?) {
        selectedPractitioner = practitioner?.toGeneralPractitioner()
    }

    fun setSelectedCenter(center: GpSelectionItem?) {
        selectedPracticeCenter = center?.toGeneralCenter()
    }

    /**
     * Each field is null when its matching pick was never made or has been cleared, so the result
     * can hold any mix of the practice centre, the practice and the practitioner.
     */
    fun getCustomerGeneralPracticeIds(): CustomerGeneralPracticeIds {
        return CustomerGeneralPracticeIds(
            generalPracticeCenter = selectedPracticeCenter?.toGpIdentificator(),
            generalPractice = selectedPractice?.toGpIdentificator(),
            generalPractitioner = selectedPractitioner?.toGpIdentificator(),
        )
    }

    /**
     * Puts the practice, centre and practitioner flows back to Idle so their next load runs again,
     * and clears the three picks. The destination flows, the origin and the vacation category keep
     * their values.
     */
    fun resetStates() {
        getPracticesStatusMutable.value = Idle
        getGeneralCentersStatusMutable.value = Idle
        getGeneralPractitionersStatusMutable.value = Idle

        selectedPractice = null
        selectedPracticeCenter = null
        selectedPractitioner = null
    }

    /**
     * Passes the search item and the event straight to the tracking use case.
     */
    fun trackSearchEvent(trackSearchItem: TrackSearchItem, analyticsEvent: AnalyticsEvent) {
        trackSearchEventUseCase(trackSearchItem, analyticsEvent)
    }

    /**
     * The six converters below each copy only id and name, moving values between the selection
     * item, the domain models and GpId.
     */
    private fun GpSelectionItem.toGeneralPractice(): GeneralPractice {
        return GeneralPractice(id = id, name = name)
    }

    private fun GpSelectionItem.toGeneralPractitioner(): GeneralPractitioner {
        return GeneralPractitioner(id = id, name = name)
    }

    private fun GpSelectionItem.toGeneralCenter(): GeneralCenter {
        return GeneralCenter(id = id, name = name)
    }

    private fun GeneralPractice.toGpIdentificator(): GpId {
        return GpId(id = id, name = name)
    }

    private fun GeneralPractitioner.toGpIdentificator(): GpId {
        return GpId(id = id, name = name)
    }

    private fun GeneralCenter.toGpIdentificator(): GpId {
        return GpId(id = id, name = name)
    }
}
