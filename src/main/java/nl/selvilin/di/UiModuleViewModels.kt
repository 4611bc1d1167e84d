/*
 * Builds a Koin module describing how to construct each screen's view model, so a screen can
 * request one by type and receive it wired with its repositories, services and use cases. Each
 * lambda runs only when its view model is requested, and each get() inside resolves a constructor
 * argument by its declared type from other loaded modules. A missing definition surfaces as a
 * runtime resolution error on that first request.
 */
package nl.selvilin.di

import nl.selvilin.ui.MainViewModel
import nl.selvilin.ui.appointment.AppointmentViewModel
import nl.selvilin.ui.chat.ChatViewModel
import nl.selvilin.ui.confirmId.ConfirmIdFormViewModel
import nl.selvilin.ui.confirmId.ConfirmIdIntroViewModel
import nl.selvilin.ui.demo.DemoViewModel
import nl.selvilin.ui.dialogs.GenericTwoButtonDialogViewModel
import nl.selvilin.ui.ehicupload.EhicUploadingViewModel
import nl.selvilin.ui.ehicupload.submitemail.SubmitPaymentEmailViewModel
import nl.selvilin.ui.home.HomeViewModel
import nl.selvilin.ui.home.inappreview.CustomAppReviewViewModel
import nl.selvilin.ui.home.privacypolicy.PolicyDialogViewModel
import nl.selvilin.ui.home.trialexpired.TrialExpiredViewModel
import nl.selvilin.ui.migration.MigrationViewModel
import nl.selvilin.ui.onboarding.basicInformation.BasicInformationViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.registration.RegistrationViewModel
import nl.selvilin.ui.onboarding.pincode.PincodeViewModel
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewModel
import nl.selvilin.ui.onboarding.trial.TrialSetupViewModel
import nl.selvilin.ui.profile.ProfileViewModel
import nl.selvilin.ui.profile.userInformation.UserInformationViewModel
import nl.selvilin.ui.reporting.reportextra.ReportRegisterExtraInfoViewModel
import nl.selvilin.ui.reporting.reportregistration.ReportRegisterInfoViewModel
import nl.selvilin.ui.reporting.selectregistertype.SelectReportedPersonViewModel
import nl.selvilin.ui.splash.SplashViewModel
import nl.selvilin.ui.triage.TriageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object UiModule {

    // All view models are registered as root-scope factories without a qualifier
    val viewModels = module {
        // ChatViewModel, SplashViewModel, DemoViewModel, CustomAppReviewViewModel and
        // SelectReportedPersonViewModel use factory, so each request builds a fresh instance that
        // is not kept in a ViewModelStore and does not survive a configuration change.
        factory { ChatViewModel(get()) }
        // The eight positional get() calls fill SplashViewModel's parameters in order, each typed
        // by its position; two parameters of the same type would receive the same unqualified
        // definition.
        factory { SplashViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { DemoViewModel(get()) }
        // viewModel definitions go through Android's ViewModelProvider, so the instance belongs to
        // the requesting owner and is retained across rotations until that owner is cleared.
        viewModel { PincodeViewModel(get(), get(), get(), get()) }
        viewModel { BioViewModel(get(), get()) }
        viewModel {
            // Arguments are bound by parameter name, so renaming a constructor parameter must be
            // mirrored here or compilation fails.
            BasicInformationViewModel(
                getSdk = get(),
                updateProfileUseCase = get(),
                userProfileRepository = get()
            )
        }
        viewModel {
            ProfileViewModel(
                getSdk = get(),
                userProfileRepository = get()
            )
        }
        viewModel {
            UserInformationViewModel(
                orderService = get(),
                createAppointmentUseCase = get()
            )
        }
        viewModel { ConfirmIdFormViewModel(orderService = get()) }
        viewModel {
            HomeViewModel(
                getSdk = get(),
                organizationsUpdateHandler = get(),
                messagesUpdateHandler = get(),
                userProfileRepository = get(),
                appointmentsService = get(),
                userConsentRepository = get(),
                userProfileMigrationStatusManager = get(),
                termsOfUseUtils = get()
            )
        }

        viewModel {
            MainViewModel(
                getSdk = get(),
                repository = get(),
                userRepository = get(),
                organisationRegistrationRepository = get()
            )
        }
        viewModel { ConfirmIdIntroViewModel(orderService = get()) }
        viewModel { AppointmentViewModel(get(), get()) }
        viewModel { MigrationViewModel(get(), get(), get()) }
        viewModel { TrialSetupViewModel(getSdk = get(), organizationsRepository = get()) }
        // No dependencies, yet still registered so the screen obtains it through the same Koin
        // lookup and ViewModelStore scoping.
        viewModel { TrialExpiredViewModel() }
        viewModel { PolicyDialogViewModel(get(), get(), get()) }
        viewModel { TriageViewModel(get()) }
        viewModel { GeneralPracticeViewModel(organizationRegistrationRepository = get()) }
        viewModel { RegistrationViewModel(organizationRegistrationRepository = get()) }
        viewModel { EhicUploadingViewModel(getSdk = get()) }
        viewModel { SubmitPaymentEmailViewModel() }
        factory { CustomAppReviewViewModel(get(), get()) }
        factory { SelectReportedPersonViewModel(get()) }
        viewModel { ReportRegisterInfoViewModel() }
        // reportApi must be defined in another loaded module, otherwise creating this view model
        // fails when its screen opens.
        viewModel { ReportRegisterExtraInfoViewModel(reportApi = get()) }
        viewModel { GenericTwoButtonDialogViewModel() }
    }
}
