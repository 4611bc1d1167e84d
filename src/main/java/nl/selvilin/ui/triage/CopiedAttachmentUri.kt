package nl.selvilin.ui.triage

import android.net.Uri
import com.zenrelia.innolib.utils.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps the local uri of a copied attachment; runs after CopiedAttachmentFilter.
 */
class CopiedAttachmentUri : Function<Optional<Uri?>, Uri> {
    override fun apply(copied: Optional<Uri?>): Uri = copied.value!!
}
