/*
 * Yields the store owner of a freshly supplied ViewModelOwner, calling the owner supplier again on
 * every invocation.
 */
package nl.selvilin.ui.reporting.reportregistration

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class StoreOwnerProvider(private val owner: () -> ViewModelOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner().storeOwner
    }
}
