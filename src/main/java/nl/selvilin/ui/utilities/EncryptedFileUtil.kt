package nl.selvilin.ui.utilities

import android.content.Context

import androidx.security.crypto.EncryptedFile

import java.io.File

/**
 * The UI's access to encrypted files; the work is done by nl.selvilin.utilities.EncryptedFileUtil.
 */
object EncryptedFileUtil {

    fun createEncryptedFile(file: File, context: Context): EncryptedFile =
        nl.selvilin.utilities.EncryptedFileUtil(context).createEncryptedFile(file)
}
