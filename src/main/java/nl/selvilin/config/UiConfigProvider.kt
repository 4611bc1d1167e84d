package nl.selvilin.config

import androidx.annotation.DrawableRes
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

/**
 * Members without a getter body must be supplied by every implementation. isProfileEditingEnabled
 * and onboardingFields have defaults unless overridden: editing is enabled, and the fields
 * gathered are name, gender, age and insurance, in that order.
 */
interface UiConfigProvider {

    /**
     * Tenant name
     * */
    val tenantName: String

    /**
     * Tenant logo
     * */
    val tenantLogo: Int

    /**
     * Profile icon
     * */
    @get: DrawableRes
    /**
     * Unlike tenantLogo, this getter carries DrawableRes, so lint flags an implementation that
     * returns anything other than a drawable resource id.
     */
    val profileIcon: Int

    /**
     * Pincode icon
     * */
    @get: DrawableRes
    /**
     * Same DrawableRes rule as profileIcon: the value must be a drawable resource id.
     */
    val pincodeIcon: Int

    /**
     * Application id
     * */
    val applicationId: String

    /**
     * Version name
     * */
    val versionName: String

    /**
     * Insurance company name.
     * */
    val insuranceName: String

    /**
     * Minimal age of user
     * allowed for registration.
     *
     * **/
    val minRegistrationAge: Int

    /**
     * Whether the self test is available.
     * */
    val isSelfTestAvailable: Boolean

    /**
     * Whether address information is needed.
     * */
    val isAddressInfoNeeded: Boolean

    /**
     * Allow user to modify the existing
     * phone number.
     * */
    val isPhoneNumberEditingEnabled: Boolean

    /**
     * Show the centered title of the home screen.
     * */
    val hasCenteredHomeTitle: Boolean

    /**
     * Show the disclaimer of the onboarding form.
     * */
    val shouldShowOnboardingFormDisclaimer: Boolean

    /**
     * Whether triage is available.
     * */
    val isTriageAvailable: Boolean

    /**
     * Whether the GP proposition is offered.
     * */
    val hasGpProposition: Boolean

    /**
     * Allow user to edit his personal information
     * */
    val isProfileEditingEnabled: Boolean
        get() = true

    /**
     * Allow processing of intake appointment events
     * */
    val hasIntakeAppointmentFeature: Boolean

    /**
     * Show "care portal" and "edit profile" features
     * within user profile screen.
     * */
    val isProfilePortalLinksAvailable: Boolean

    /**
     * Define the selection type
     * of GP practices during
     * registration or manual
     * GP change flow.
     *
     * @see PredefinedGp
     * */
    val predefinedGp: PredefinedGp

    /**
     * Predefined proposition used during onboarding; null when none is predefined.
     * */
    @Suppress("UNUSED")
    val predefinedProposition: OriginType?

    /**
     * Smartlook project key; null when none is supplied.
     * */
    val smartLookProjectKey: String?

    /**
     * Whether a custom status bar color is used.
     * */
    val hasCustomStatusBarColor: Boolean

    /**
     * Always display the chat button in the primary style.
     * */
    val isChatButtonAlwaysPrimary: Boolean

    /**
     * Set the in-app google play review availability
     * */
    val isInAppReviewAvailable: Boolean

    /**
     * Set the fields that need to be gathered during onboarding
     *
     * */
    val onboardingFields: List<OnboardingFields>
        get() = listOf(
            OnboardingFields.NAME,
            OnboardingFields.GENDER,
            OnboardingFields.AGE,
            OnboardingFields.INSURANCE
        )
}
