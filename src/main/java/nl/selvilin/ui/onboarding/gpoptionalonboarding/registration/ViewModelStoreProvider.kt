/*
 * Turns a ViewModelStoreOwner producer into a ViewModelStore producer, fetching the owner anew on
 * each call rather than holding the store.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
