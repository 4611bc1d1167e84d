/*
 * Guards the app behind a four-digit pincode stored through SessionProvider. setPincode encrypts
 * the pincode with KeyStoreEncrypter, stores it, sets the session's encrypter flag and unlocks.
 * verifyPincode decrypts and compares when that flag is set; otherwise it checks the legacy salted
 * SHA-256 hash and moves the pincode to encrypted storage on a match. createPincode and
 * changePincode only call setPincode when a pincode is absent or present, respectively, and this
 * class only ever clears isLocked.
 */
package nl.selvilin.domain

import android.util.Base64
import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import nl.selvilin.domain.repository.SessionProvider

open class AppLock(
    val sessionProvider: SessionProvider,
    val encrypter: KeyStoreEncrypter
) {

    var isLocked: Boolean = true
    /**
     * Read once from storage at construction, where a non-empty stored value counts as having a
     * pincode; after that, setPincode keeps it current.
     */
    var hasPincode: Boolean = !sessionProvider.getPincodeHash().isNullOrEmpty()

    fun createPincode(pincode: String) {
        check(!hasPincode) { "${AppLock::class.java.simpleName} already has a pincode." }
        setPincode(pincode)
    }

    fun changePincode(oldPincode: String, newPincode: String) {
        check(hasPincode) { "${AppLock::class.java.simpleName} does not have a pincode to change." }
        check(verifyPincode(oldPincode)) { "${AppLock::class.java.simpleName} current pincode is incorrect, cannot change to new pincode." }
        setPincode(newPincode)
    }

    open fun unlock(pincode: String): Boolean {
        return if (!verifyPincode(pincode)) {
            false
        } else {
            unlock()
            true
        }
    }

    fun verifyPincode(pincode: String): Boolean {
        check(hasPincode) { "${AppLock::class.java.simpleName} does not yet have a pincode." }
        require(validatePincodeFormat(pincode)) { "Pincode must be a string consisting of 4 digits." }
        // On the encrypted path, the stored value is decrypted and compared with the entered
        // pincode as plain text, and a missing stored value yields false.
        return if (sessionProvider.hasUpdateEncrypter()) {
            val storedPincodeHash = sessionProvider.getPincodeHash()?.let {
                encrypter.decrypt(it)
            } ?: return false
            pincode == storedPincodeHash
        } else {
            val salt = sessionProvider.getPincodeSalt()
            val storedPincodeHash = sessionProvider.getPincodeHash()

            // On the legacy path, a missing or empty salt or hash means nothing can match, so it
            // returns false without hashing.
            if (salt.isNullOrEmpty() || storedPincodeHash.isNullOrEmpty()) {
                false
            } else {
                // Legacy salted hash matched: move the pincode over to the encrypter
                (createHash(salt, pincode) == storedPincodeHash)
                    .also {
                        if (it) migrateEncryptor(pincode)
                    }
            }
        }
    }

    fun migrateEncryptor(pincode: String) {
        sessionProvider.updatePinCodeHash(encrypter.encrypt(pincode))
        sessionProvider.setHasUpdateEncrypter(true)
    }

    fun validatePincodeFormat(pincode: String?): Boolean {
        // For example, "0427" passes, while "427", "04a7" and null fail; Character.isDigit also
        // accepts non-ASCII digits.
        if (pincode == null || pincode.length != 4) return false
        return (0 until pincode.length)
            .all { i -> Character.isDigit(pincode[i]) }
    }

    fun setPincode(pincode: String) {
        require(validatePincodeFormat(pincode)) { "Pincode must be a string consisting of 4 digits." }
        sessionProvider.updatePinCodeHash(encrypter.encrypt(pincode))
        sessionProvider.setHasUpdateEncrypter(true)
        hasPincode = true

        // Immediately unlock after setting the pincode
        unlock()
    }

    /**
     * Hashes salt, pincode and salt again as UTF-8 with SHA-256, so salt "ab" and pincode "1234"
     * digest "ab1234ab"; the result is Base64 without padding or line breaks, and lookup failures
     * are rethrown as Error.
     */
    fun createHash(salt: String, pincode: String): String {
        val hash = try {
            MessageDigest.getInstance("SHA-256")
                .digest("$salt$pincode$salt".toByteArray(Charset.forName("utf-8")))
        } catch (e: NoSuchAlgorithmException) {
            throw Error(e)
        } catch (e: UnsupportedEncodingException) {
            throw Error(e)
        }
        return Base64.encodeToString(hash, Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun hasPincode() = hasPincode

    fun unlock() {
        if (isLocked) isLocked = false
    }

    companion object
}
