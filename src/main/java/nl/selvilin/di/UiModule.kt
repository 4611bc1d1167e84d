/*
 * Declares the Koin modules that wire the UI layer: view models, navigation and file helpers, a
 * SmartLook service, and a named app version string. Each definition resolves its dependencies
 * with get() at creation time, so these modules work only when loaded with the modules that
 * provide those types. The `modules` list gathers them with the self-test UI modules so they can
 * be loaded together.
 */
package nl.selvilin.di

import android.content.ContentResolver
import nl.selvilin.analytics.PageTracker
import nl.selvilin.analytics.PageTrackerDelegate
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.selftest.SelfTestUiKoin
import nl.selvilin.ui.chat.ChatViewModel
import nl.selvilin.ui.onboarding.OnboardingNavigationHandler
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.smartlook.NoopSmartLookManager
import nl.selvilin.ui.smartlook.SmartLookService
import nl.selvilin.ui.utilities.CreateEncryptedFile
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object UiModule {
    /**
     * Each entry is a Koin view model definition, created per ViewModel owner rather than shared
     * app-wide.
     */
    val viewModels = module {
        // The first parameter tells whether the chat is a consultation
        viewModel { (isConsultation: Boolean) ->
            ChatViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                isConsultation
            )
        }
        // These view models use definition objects passed as the definition argument, which keeps
        // their constructor wiring outside this module.
        viewModel(definition = MainViewModelFactory)
        viewModel(definition = SplashViewModelDefinition)
        viewModel(definition = PincodeViewModelInitializer)
        viewModel(definition = BioViewModelInitializer)
        viewModel(definition = DemoViewModelDefinition)
        viewModel(definition = MigrationViewModelFactory)
        viewModel(definition = BasicInformationViewModelInitializer)
        viewModel(definition = GeneralPracticeViewModelDefinition)
        viewModel(definition = RegistrationViewModelDefinition)
        viewModel(definition = TrialSetupViewModelFactory)
        viewModel(definition = HomeViewModelFactory)
        viewModel(definition = PolicyDialogViewModelFactory)
        viewModel(definition = TrialExpiredViewModelFactory)
        viewModel(definition = CustomAppReviewViewModelDefinition)
        viewModel(definition = ProfileViewModelInitializer)
        viewModel(definition = UserInformationViewModelInitializer)
        viewModel(definition = ConfirmIdIntroViewModelFactory)
        viewModel(definition = ConfirmIdFormViewModelInitializer)
        viewModel(definition = EhicUploadingViewModelDefinition)
        viewModel(definition = SubmitPaymentEmailViewModelDefinition)
        viewModel(definition = SelectReportedPersonViewModelDefinition)
        viewModel(definition = ReportRegisterInfoViewModelDefinition)
        viewModel(definition = ReportRegisterExtraInfoViewModelDefinition)
        viewModel(definition = GenericTwoButtonDialogViewModelDefinition)
        viewModel(definition = TriageViewModelFactory)
        viewModel(definition = AppointmentViewModelFactory)
    }

    val utils = module {
        // A factory builds a new handler on each request, bound only as
        // OnboardingNavigationUtility, so injecting OnboardingNavigationHandler directly would not
        // resolve.
        factory<OnboardingNavigationUtility> { OnboardingNavigationHandler(get(), get(), get(), get(), get(), get()) }
        // Built once from the application context; androidContext() requires the Android context
        // to be declared when Koin starts.
        single { CreateEncryptedFile(androidContext()) }
        // Lets classes inject the application's ContentResolver without holding a Context
        // themselves.
        single<ContentResolver> { androidContext().contentResolver }
        single<PageTracker> { PageTrackerDelegate(get(), get()) }
    }

    val managers = module {
        // Every injection of SmartLookService receives this same no-op object.
        single<SmartLookService> { NoopSmartLookManager }
    }

    val userAgentUiConfigParams = module {
        // The "appVersion" qualifier separates this String from other String bindings, so
        // consumers must request it with named("appVersion").
        single(named("appVersion")) { get<UiConfigProvider>().versionName }
    }

    /**
     * Joins these four modules with the self-test UI modules into one list.
     */
    val modules = listOf(viewModels, utils, managers, userAgentUiConfigParams) + SelfTestUiKoin.modules
}
