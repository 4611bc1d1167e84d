/*
 * Declares every tracked event as a singleton object of a sealed class, each pairing the event
 * name sent to the analytics services with the EventCategory it is filed under.
 * EventCategory.getCategory just reads the category back from the key, so the constructor argument
 * is the only place an event's category is set; the name prefix plays no part. Because the class
 * is sealed, a when expression over EventKey without an else branch must name every object, so
 * adding a key makes such matches fail to compile until they handle it. Changing a value renames
 * the event in what the services receive.
 */
package nl.selvilin.domain.analytics

/**
 * The events the app tracks. [value] is the event name sent to the analytics services, and [category]
 * the category it is filed under.
 */
sealed class EventKey(val value: String, val category: EventCategory) {

    // Onboarding
    object OnboardingDemoFinished : EventKey("onboarding-demo-finished", EventCategory.ONBOARDING)
    /**
     * Next and previous are separate names rather than one name with a direction parameter;
     * EventParam defines only ATTEMPTS.
     */
    object OnboardingDemoNext : EventKey("onboarding-demo-next", EventCategory.ONBOARDING)
    object OnboardingDemoPrevious : EventKey("onboarding-demo-previous", EventCategory.ONBOARDING)
    object OnboardingDemoSkipped : EventKey("onboarding-demo-skipped", EventCategory.ONBOARDING)
    /**
     * Fail and success of the same step are two keys, so the outcome is read from the event name
     * alone.
     */
    object SaveTrialRelationNumberFail : EventKey("save-trial-relation-number-fail", EventCategory.ONBOARDING)
    object SaveTrialRelationNumberSuccess : EventKey("save-trial-relation-number-success", EventCategory.ONBOARDING)
    /**
     * Filed under ONBOARDING like the trial number keys above, though its name carries no
     * onboarding- prefix.
     */
    object TrialEmailAddressEntered : EventKey("trial-email-address-entered", EventCategory.ONBOARDING)

    // Registration
    object CenterNotFound : EventKey("center-not-found", EventCategory.REGISTRATION)
    /**
     * The not-found keys here all file under REGISTRATION, whatever their name prefix, such as
     * holiday-, practice- or ukrainian-.
     */
    object HolidayDestinationNotFound : EventKey("holiday-destination-not-found", EventCategory.REGISTRATION)
    object PracticeNotFound : EventKey("practice-not-found", EventCategory.REGISTRATION)
    /**
     * Close and continue reuse the practice-not-found prefix, giving three names for one case:
     * practice-not-found, its -close name and its -continue name.
     */
    object PracticeNotFoundClose : EventKey("practice-not-found-close", EventCategory.REGISTRATION)
    object PracticeNotFoundContinue : EventKey("practice-not-found-continue", EventCategory.REGISTRATION)
    object PractitionerNotFound : EventKey("practitioner-not-found", EventCategory.REGISTRATION)
    object PractitionerNotFoundClose : EventKey("practitioner-not-found-close", EventCategory.REGISTRATION)
    object PractitionerNotFoundContinue : EventKey("practitioner-not-found-continue", EventCategory.REGISTRATION)
    object RegistrationContinueFailed : EventKey("registration-continue-failed", EventCategory.REGISTRATION)
    object RegistrationContinueSuccess : EventKey("registration-continue-success", EventCategory.REGISTRATION)
    /**
     * The search-* names hold no query text or result count; Analytics.logSearchKey takes those as
     * its own arguments.
     */
    object SearchCenter : EventKey("search-center", EventCategory.REGISTRATION)
    object SearchHolidayDestination : EventKey("search-holiday-destination", EventCategory.REGISTRATION)
    object SearchPractice : EventKey("search-practice", EventCategory.REGISTRATION)
    object SearchPractitioner : EventKey("search-practitioner", EventCategory.REGISTRATION)
    object SearchUkrainianDestination : EventKey("search-ukrainian-destination", EventCategory.REGISTRATION)
    object TermsAndServices : EventKey("terms-and-services", EventCategory.REGISTRATION)
    object UkrainianDestinationNotFound : EventKey("ukrainian-destination-not-found", EventCategory.REGISTRATION)

    // Pincode
    object PincodeWrongEnter : EventKey("pincode-wrong-enter", EventCategory.PINCODE)
    /**
     * Both pincode keys are filed under PINCODE; a wrong entry and a wrong verification are logged
     * under distinct names.
     */
    object PincodeWrongVerification : EventKey("pincode-wrong-verification", EventCategory.PINCODE)

    // Biometrics
    object BiometricsAllowed : EventKey("biometrics-allowed", EventCategory.BIOMETRICS)
    object BiometricsDenied : EventKey("biometrics-denied", EventCategory.BIOMETRICS)
    object BiometricsDisabled : EventKey("biometrics-disabled", EventCategory.BIOMETRICS)
    object BiometricsEnabled : EventKey("biometrics-enabled", EventCategory.BIOMETRICS)
    /**
     * The os variants are names of their own, so biometrics-os-allowed is counted apart from
     * biometrics-allowed.
     */
    object BiometricsOSAllowed : EventKey("biometrics-os-allowed", EventCategory.BIOMETRICS)
    object BiometricsOSDenied : EventKey("biometrics-os-denied", EventCategory.BIOMETRICS)
    /**
     * Named use-biometrics-failed yet filed under BIOMETRICS; the category comes from the
     * constructor argument, not from the name.
     */
    object UseBiometricsFailed : EventKey("use-biometrics-failed", EventCategory.BIOMETRICS)
    object UseBiometricsSuccess : EventKey("use-biometrics-success", EventCategory.BIOMETRICS)

    // Profile
    object ProfileArchivedChat : EventKey("profile-archived-chat", EventCategory.PROFILE)
    /**
     * Delete user, wipe history and the self-test abort and close keys each come as a base name
     * plus -cancel and -confirm variants.
     */
    object ProfileDeleteUser : EventKey("profile-delete-user", EventCategory.PROFILE)
    object ProfileDeleteUserCancel : EventKey("profile-delete-user-cancel", EventCategory.PROFILE)
    object ProfileDeleteUserConfirm : EventKey("profile-delete-user-confirm", EventCategory.PROFILE)
    object ProfileMyMedicalFile : EventKey("profile-my-medical-file", EventCategory.PROFILE)
    object ProfilePatientPortal : EventKey("profile-patient-portal", EventCategory.PROFILE)
    object ProfileRefillPrescription : EventKey("profile-refill-prescription", EventCategory.PROFILE)
    /**
     * Filed under PROFILE although its value starts with user-privacy rather than profile-.
     */
    object UserPrivacyDialogConfirm : EventKey("user-privacy-dialog-confirm", EventCategory.PROFILE)
    object WipeHistory : EventKey("wipe-history", EventCategory.PROFILE)
    object WipeHistoryCancel : EventKey("wipe-history-cancel", EventCategory.PROFILE)
    object WipeHistoryConfirm : EventKey("wipe-history-confirm", EventCategory.PROFILE)

    // Chat
    object AddDocumentCancel : EventKey("add-document-cancel", EventCategory.CHAT)
    /**
     * The two chat keys record only cancellation; no chat key marks an added document or photo.
     */
    object AddPhotoCancel : EventKey("add-photo-cancel", EventCategory.CHAT)

    // Triage
    object TriageActionGoToHome : EventKey("triage-action-go-to-home", EventCategory.TRIAGE)
    object TriageCloseRejectChatSubmitReason : EventKey("triage-close-reject-chat-submit-reason", EventCategory.TRIAGE)
    /**
     * The ehic image key is separate from triage-image-added, so the two additions are counted
     * apart.
     */
    object TriageEhicImageAdded : EventKey("triage-ehic-image-added", EventCategory.TRIAGE)
    object TriageFilterMedicalArea : EventKey("triage-filter-medical-area", EventCategory.TRIAGE)
    object TriageImageAdded : EventKey("triage-image-added", EventCategory.TRIAGE)
    object TriageImageDeleted : EventKey("triage-image-deleted", EventCategory.TRIAGE)

    // Appointments
    object AppointmentsAddToCalendar : EventKey("appointments-add-to-calendar", EventCategory.APPOINTMENTS)
    object AppointmentsAddToCalendarSuccess : EventKey("appointments-add-to-calendar-success", EventCategory.APPOINTMENTS)
    object AppointmentsCoachReadMore : EventKey("appointments-coach-read-more-", EventCategory.APPOINTMENTS)
    object AppointmentsConfirm : EventKey("appointments-confirm", EventCategory.APPOINTMENTS)
    object AppointmentsEdit : EventKey("appointments-edit", EventCategory.APPOINTMENTS)

    // Online GP
    object OnlineGpContinueFailed : EventKey("online-gp-continue-failed", EventCategory.ONLINE_GP)
    /**
     * Continue failed and continue success are two names, as with registration-continue-failed and
     * registration-continue-success.
     */
    object OnlineGpContinueSuccess : EventKey("online-gp-continue-success", EventCategory.ONLINE_GP)
    object OnlineGpInfoLink : EventKey("online-gp-info-link", EventCategory.ONLINE_GP)
    object OnlineGpTerms : EventKey("online-gp-terms", EventCategory.ONLINE_GP)

    // Self Test
    object SelfTestAbort : EventKey("self-test-abort", EventCategory.SELF_TEST)
    object SelfTestAbortCancel : EventKey("self-test-abort-cancel", EventCategory.SELF_TEST)
    object SelfTestAbortConfirm : EventKey("self-test-abort-confirm", EventCategory.SELF_TEST)
    object SelfTestClose : EventKey("self-test-close", EventCategory.SELF_TEST)
    object SelfTestCloseCancel : EventKey("self-test-close-cancel", EventCategory.SELF_TEST)
    object SelfTestCloseConfirm : EventKey("self-test-close-confirm", EventCategory.SELF_TEST)
    /**
     * The home-trajectory close gets its own cancel and confirm names, separate from
     * self-test-close-cancel and self-test-close-confirm.
     */
    object SelfTestCloseHomeTrajectory : EventKey("self-test-close-home-trajectory", EventCategory.SELF_TEST)
    object SelfTestCloseHomeTrajectoryCancel : EventKey("self-test-close-home-trajectory-cancel", EventCategory.SELF_TEST)
    object SelfTestCloseHomeTrajectoryConfirm : EventKey("self-test-close-home-trajectory-confirm", EventCategory.SELF_TEST)
    /**
     * Home start and intro start are separate names, both filed under SELF_TEST.
     */
    object SelfTestHomeStart : EventKey("self-test-home-start", EventCategory.SELF_TEST)
    object SelfTestIntroStart : EventKey("self-test-intro-start", EventCategory.SELF_TEST)
    object SelfTestOpenHome : EventKey("self-test-open-home", EventCategory.SELF_TEST)
    object SelfTestOpenMirroFromReadMore : EventKey("self-test-open-mirro-from-read-more", EventCategory.SELF_TEST)
    object SelfTestOpenTips : EventKey("self-test-open-tips", EventCategory.SELF_TEST)
    object SelfTestOtherProblemArea : EventKey("self-test-other-problem-area", EventCategory.SELF_TEST)
    object SelfTestReadMoreAdvice : EventKey("self-test-read-more-advice", EventCategory.SELF_TEST)
    object SelfTestReadMoreResult : EventKey("self-test-read-more-result", EventCategory.SELF_TEST)
    /**
     * Starting a chat for another area has its own name, apart from self-test-start-chat.
     */
    object SelfTestStartChat : EventKey("self-test-start-chat", EventCategory.SELF_TEST)
    object SelfTestStartChatOtherArea : EventKey("self-test-start-chat-other-area", EventCategory.SELF_TEST)

    // Wizard
    object WizardBSNUnknownChecked : EventKey("wizard-bsn-unknown-checked", EventCategory.WIZARD)
    /**
     * The object name keeps BSN in capitals, but the value is lowercase,
     * wizard-bsn-unknown-unchecked; every value here is lowercase kebab-case.
     */
    object WizardBSNUnknownUnchecked : EventKey("wizard-bsn-unknown-unchecked", EventCategory.WIZARD)
    object WizardNewCaseContinueCovSuccess : EventKey("wizard-new-case-continue-cov-success", EventCategory.WIZARD)
    /**
     * A registration error in the wizard files under WIZARD, not REGISTRATION, because the
     * constructor names WIZARD.
     */
    object WizardNewCaseRegistrationError : EventKey("wizard-new-case-registration-error", EventCategory.WIZARD)

    // Review
    object CustomReviewPromptCancel : EventKey("custom-review-prompt-cancel", EventCategory.REVIEW)
    /**
     * Negative and positive answers to the custom review prompt are separate names alongside its
     * cancel name.
     */
    object CustomReviewPromptNegative : EventKey("custom-review-prompt-negative", EventCategory.REVIEW)
    object CustomReviewPromptPositive : EventKey("custom-review-prompt-positive", EventCategory.REVIEW)
    /**
     * Also filed under REVIEW, with the in-app- prefix in its value.
     */
    object InAppReviewPromptTriggered : EventKey("in-app-review-prompt-triggered", EventCategory.REVIEW)

    // Notification
    object NotificationTapped : EventKey("notification-tapped", EventCategory.NOTIFICATION)
}
