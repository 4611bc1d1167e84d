package nl.ralsabex.dokterappke.ui

import nl.ralsabex.dokterappke.R
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.onboarding.OnboardingStepsProvider
import nl.selvilin.ui.onboarding.model.OnboardingStep

class AppkeOnboardingStepRepository : OnboardingStepsProvider {

    /**
     * Every read rebuilds the map. Each entry's second argument is the next state, so the chain
     * runs NOTIFICATION, PINCODE, BASIC_FORM, DONE (a user of the old app: MIGRATION, DONE). DONE
     * has no key, so looking it up returns null.
     */
    override val onboardingSteps: Map<OnboardingState, OnboardingStep>
        get() = mapOf(
            OnboardingState.NOTIFICATION to OnboardingStep(
                0,
                OnboardingState.PINCODE,
                R.id.notificationPermissionFragment,
            ),
            OnboardingState.PINCODE to OnboardingStep(
                1,
                OnboardingState.BASIC_FORM,
                R.id.pincodeFragment,
            ),
            OnboardingState.BASIC_FORM to OnboardingStep(
                2,
                OnboardingState.DONE,
                R.id.basicInformationFormFragment,
            ),
            // Set by HasPincodeUseCase when the old app's pincode is taken over; the migrated
            // user is registered already, so onboarding ends after the migration.
            OnboardingState.MIGRATION to OnboardingStep(
                1,
                OnboardingState.DONE,
                R.id.migrationFragment,
            ),
        )

    /** MIGRATION stands in for the pincode step (same number), so the counter leaves it out. */
    override val extraOnboardingSteps = -1
}
