/*
 * Wraps the fragment in a new ViewModelOwner on each call, passing the fragment as its saved-state
 * registry owner, or null if that cast fails.
 */
package nl.selvilin.ui.reporting.reportregistration

import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner{
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment as? SavedStateRegistryOwner)
    }
}
