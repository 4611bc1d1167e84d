package nl.selvilin.ui.triage

import android.net.Uri
import com.zenrelia.innolib.utils.Optional
import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps only the attachments that were copied (a non-empty Optional).
 */
class CopiedAttachmentFilter : Predicate<Optional<Uri?>> {
    override fun test(copied: Optional<Uri?>): Boolean = copied.value != null
}
