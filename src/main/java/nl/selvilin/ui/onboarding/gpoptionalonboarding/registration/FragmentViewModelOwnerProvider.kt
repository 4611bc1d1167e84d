/*
 * Wraps a fragment as a producer of a Koin ViewModelOwner, passing the fragment as saved-state
 * registry owner too when the cast succeeds.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
}
