package nl.selvilin.ui.reporting.reportregistration

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
public class ReportRegisterInfoFragmentViewModelStoreProducer(
    public val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * Called when the value is requested
     *
     * @return the view model store of the produced owner
     */
    public override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
