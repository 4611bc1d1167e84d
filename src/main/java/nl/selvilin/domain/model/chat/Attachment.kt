/*
 * Sealed Parcelable attachment variants, each exposing a uri and an optional fileName so callers
 * can read both without matching on the variant.
 */
package nl.selvilin.domain.model.chat

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Attachment : Parcelable {
    abstract val uri: Uri
    abstract val fileName: String?

    @Parcelize
    data class NewPhoto(
        override val uri: Uri,
        override val fileName: String? = null
    ) : Attachment()

    @Parcelize
    data class ExistingPhoto(
        override val uri: Uri,
        override val fileName: String? = null
    ) : Attachment()

    @Parcelize
    data class PreviousPhoto(
        override val uri: Uri,
        override val fileName: String? = null
    ) : Attachment()

    /**
     * Unlike the three photo variants, a document must always carry a non-null fileName.
     */
    @Parcelize
    data class ExistingDocument(
        override val uri: Uri,
        override val fileName: String
    ) : Attachment()
}
