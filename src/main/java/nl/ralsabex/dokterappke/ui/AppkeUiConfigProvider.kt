/*
 * Supplies tenant branding, icons and feature switches for the UI layer. Members declared with var
 * can be reassigned on the instance after construction, while val members stay fixed. Every var
 * switch starts as false or null.
 */
package nl.ralsabex.dokterappke.ui

import nl.ralsabex.dokterappke.R
import nl.selvilin.config.PredefinedGp
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

class AppkeUiConfigProvider : UiConfigProvider {

    override val applicationId = "nl.ralsabex.dokterappke"

    override val versionName = "2.5.5"

    override val tenantName = "Example Doctor App"

    override val tenantLogo = R.drawable.appke_splash

    override val insuranceName = "Example Insurance"

    override val profileIcon = R.drawable.ic_profile

    override val pincodeIcon = R.drawable.ic_pincode

    override val isChatButtonAlwaysPrimary = true

    override var hasCustomStatusBarColor = false

    override var hasCenteredHomeTitle = false

    override var hasIntakeAppointmentFeature = false

    override var isAddressInfoNeeded = false

    override var shouldShowOnboardingFormDisclaimer = false

    override val minRegistrationAge: Int = 16

    override val isTriageAvailable: Boolean = true

    /**
     * Undefined sets no preset GP value for this tenant.
     */
    override val predefinedGp: PredefinedGp = PredefinedGp.Undefined

    override var hasGpProposition: Boolean = false

    /**
     * Null supplies no origin type, which matches hasGpProposition being false.
     */
    override var predefinedProposition: OriginType? = null

    override var isInAppReviewAvailable: Boolean = false

    override var isPhoneNumberEditingEnabled: Boolean = false

    override var isSelfTestAvailable: Boolean = false

    /**
     * Null supplies no project key.
     */
    override var smartLookProjectKey: String? = null

    override var isProfilePortalLinksAvailable: Boolean = false
}
