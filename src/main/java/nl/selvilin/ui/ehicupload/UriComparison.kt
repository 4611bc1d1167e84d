package nl.selvilin.ui.ehicupload

import android.net.Uri
import java.io.File
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.utilities.FileUtil

/**
 * The picked uri (firstUri) and the uri of its local copy (lastUri). When the copy fails, lastUri
 * is the picked uri itself, so the two are equal.
 */
data class UriComparison(val firstUri: Uri, val lastUri: Uri)

/**
 * Copies the attachment into directory as an encrypted local file (FileUtil).
 */
fun Attachment.copyAttachmentToLocal(directory: File): UriComparison =
    UriComparison(
        firstUri = uri,
        lastUri = FileUtil.copyAllAttachmentsToLocal(this, directory).value ?: uri
    )
