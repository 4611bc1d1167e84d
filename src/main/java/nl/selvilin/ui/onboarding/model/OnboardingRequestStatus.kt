package nl.selvilin.ui.onboarding.model

/**
 * The state of saving an onboarding or profile form.
 */
sealed class OnboardingRequestStatus {
    object Idle : OnboardingRequestStatus()
    object Loading : OnboardingRequestStatus()
    object Success : OnboardingRequestStatus()
    data class Error(val error: Throwable) : OnboardingRequestStatus()
}
