package nl.selvilin.ui.utilities

import android.content.Context

import androidx.security.crypto.EncryptedFile

import java.io.File

/**
 * Makes the encrypted view of a file (see EncryptedFileUtil); registered in Koin for FileUtil.
 */
class CreateEncryptedFile(private val context: Context) : (File) -> EncryptedFile {

    override fun invoke(file: File): EncryptedFile =
        EncryptedFileUtil.createEncryptedFile(file, context)
}
