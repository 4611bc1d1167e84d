package nl.selvilin.ui.utilities.extensions

import android.graphics.drawable.Drawable

import androidx.security.crypto.EncryptedFile

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Loads an image stored encrypted: the decrypted bytes go to Glide, the file stays encrypted.
 */
fun RequestManager.loadEncryptedFile(encryptedFile: EncryptedFile): RequestBuilder<Drawable> {
    val bytes = encryptedFile.openFileInput().use { it.readBytes() }
    return load(bytes)
}

/**
 * Neither the memory nor the disk cache keeps this image.
 */
fun <T> RequestBuilder<T>.skipCache(): RequestBuilder<T> =
    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
