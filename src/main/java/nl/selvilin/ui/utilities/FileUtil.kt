/*
 * Copies a chat attachment into an encrypted file with a random UUID name in the given directory.
 * It returns that file's Uri in an Optional, or an empty Optional when nothing was copied. Images
 * are decoded, shrunk and re-encoded as JPEG, while other types are copied byte for byte. A new
 * photo has its source deleted once it is copied, or when it cannot be read.
 */
package nl.selvilin.ui.utilities

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.Optional
import com.zenrelia.innolib.utils.TAG
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.UUID
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.utilities.extensions.delete
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FileUtil : KoinComponent by SelvilinKoinComponent {

    private val contentResolver: ContentResolver by inject()
    val createEncryptedFile: CreateEncryptedFile by inject()

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class, GeneralSecurityException::class)
    fun copyAllAttachmentsToLocal(attachment: Attachment, directory: File): Optional<Uri?> {
        // Previous photos are never copied and produce an empty Optional.
        if (attachment is Attachment.PreviousPhoto) return Optional(null)
        val uri = attachment.uri

        fun cleanup() {
            if (attachment is Attachment.NewPhoto) {
                contentResolver.delete(uri)
            }
        }

        val mimeType = contentResolver.getType(uri)
        // The extension decides the branch: image/png gives png and is recompressed, while an
        // unrecognised MIME type gives null, which copies raw bytes and ends the file name in
        // ".null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val imageExtensions = listOf("jpeg", "png", "jpg")
        val byteArray: ByteArray
        if (extension in imageExtensions) {
            val bitmap = uriToBitmap(uri, contentResolver) ?: return Optional(null)
            byteArray = compressImage(reduceSize(bitmap))
        } else {
            val input = contentResolver.openInputStream(uri)
            if (input == null) {
                Log.w(TAG, "Attachment has no input stream, skipping: $uri")
                cleanup()
                return Optional(null)
            }
            byteArray = input.use { it.readBytes() }
        }

        val filename = UUID.randomUUID().toString() + "." + extension
        val file = File(directory, filename)
        val outputUri = Uri.fromFile(file)

        val encryptedFile = createEncryptedFile(file)
        encryptedFile.openFileOutput().use { it.write(byteArray) }
        // Runs only after the write completes, so a failing write throws before the source photo
        // is deleted.
        cleanup()
        return Optional(outputUri)
    }

    /**
     * Scales each side by 1/1.4, about halving the pixel count, until the allocation is under
     * 5,000,000 bytes. At 4 bytes per pixel, a 4000x3000 bitmap becomes 2857x2142 (24.5 MB), then
     * 2040x1530, then 1457x1092 (6.4 MB), and stops at 1040x780 (3.2 MB).
     */
    private fun reduceSize(bitmap: Bitmap): Bitmap {
        val line = 1.4
        val width = (bitmap.width / line).toInt()
        val height = (bitmap.height / line).toInt()
        val reducedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)

        if (reducedBitmap.allocationByteCount >= 5_000_000) {
            return reduceSize(reducedBitmap)
        }

        return reducedBitmap
    }

    private fun uriToBitmap(selectedFileUri: Uri, contentResolver: ContentResolver): Bitmap? {
        return try {
            val descriptor = contentResolver.openFileDescriptor(selectedFileUri, "r")
            val bitmap = BitmapFactory.decodeFileDescriptor(descriptor?.fileDescriptor)
            descriptor?.close()
            bitmap
        } catch (e: IOException) {
            AppCenterUtils.reportException(e)
            null
        }
    }

    private fun compressImage(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Every image is stored as quality-80 JPEG, so a png source becomes JPEG bytes under a png
        // name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        return outputStream.toByteArray()
    }
}
