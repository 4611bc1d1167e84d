package nl.selvilin.ui.triage

import android.net.Uri
import com.zenrelia.innolib.utils.Optional
import io.reactivex.rxjava3.functions.Function
import java.io.File
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.utilities.FileUtil

/**
 * Copies one picked attachment into imageDirectory as an encrypted local file (FileUtil), giving
 * its local uri, or an empty Optional when it was not copied (previous photos are already on the
 * server). createImageFile is the caller's file factory for that directory.
 */
class CopyAttachmentToLocal(
    private val imageDirectory: File,
    private val createImageFile: (File) -> File
) : Function<Attachment, Optional<Uri?>> {

    override fun apply(attachment: Attachment): Optional<Uri?> =
        FileUtil.copyAllAttachmentsToLocal(attachment, imageDirectory)
}
