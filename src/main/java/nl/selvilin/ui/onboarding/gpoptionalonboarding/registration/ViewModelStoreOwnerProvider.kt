/*
 * Adapts a ViewModelOwner producer to a ViewModelStoreOwner producer, calling the inner producer
 * again on every invoke.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreOwnerProvider(
    private val owner: () -> ViewModelOwner
) : () -> ViewModelStoreOwner {

    override fun invoke() = owner().storeOwner
}
