package nl.ralsabex.dokterappke.ui

import nl.ralsabex.dokterappke.R
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.onboarding.OnboardingStepsProvider
import nl.selvilin.ui.onboarding.model.OnboardingStep

class AppkeOnboardingStepRepository : OnboardingStepsProvider {

    /**
     * Every read rebuilds the map. Each entry's second argument is the next state, so the chain
     * runs NOTIFICATION, PINCODE, BASIC_FORM, DONE. DONE has no key, so looking it up returns
     * null.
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
        )
}
