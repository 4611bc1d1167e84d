/*
 * Adapts handleSaveRequestStatus into a FlowCollector, so each emitted OnboardingRequestStatus is
 * passed to the fragment in emission order.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector

import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus

class SaveRequestStatusCollector(private val fragment: RegistrationFormFragment) : FlowCollector<OnboardingRequestStatus> {
    override suspend fun emit(value: OnboardingRequestStatus) {
        fragment.handleSaveRequestStatus(value)
    }
}
