/*
 * Lets fragments check for strong biometric support and send the user to the system enrollment
 * screen. bioAuthState reads the current status on demand. allowUserToEnableBioAuth picks an
 * enrollment intent and launches it through contract. When that screen returns, the status is
 * checked again and handed to the subclass through onBioSetupFinished.
 */
package nl.selvilin.ui.onboarding.pincode.bioAuth

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import nl.selvilin.ui.base.BaseFragment

abstract class BaseBioAuthFragment : BaseFragment() {
    /**
     * This is registered in a property initializer so the launcher exists before the fragment is
     * created, as the Activity Result API requires. The result code is ignored, and success is
     * judged only by querying BiometricManager again.
     */
    val contract: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val biometricManager = BiometricManager.from(requireContext())
            val state  = when(biometricManager.canAuthenticate(
                    Authenticators.BIOMETRIC_STRONG)){
                BiometricManager.BIOMETRIC_SUCCESS -> true
                else -> {
                    false
                }
            }
            onBioSetupFinished(state)

        }

    /**
     * Each canAuthenticate code is mapped to a BioState. For example,
     * BIOMETRIC_ERROR_NONE_ENROLLED gives CAN_BE_ENABLED, and any code not listed falls to
     * MIGHT_WORK.
     */
    val bioAuthState: BioState
        get() {
        val biometricManager = BiometricManager.from(requireContext())
        return when (biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS-> BioState.SUCCESS
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED-> BioState.MIGHT_WORK
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE-> BioState.NOT_AVAILABLE
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN-> BioState.MIGHT_WORK
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED-> BioState.NOT_AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE-> BioState.NOT_AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED-> BioState.CAN_BE_ENABLED

            else -> BioState.MIGHT_WORK
        }
    }
    fun allowUserToEnableBioAuth()
    {
        // API 30 and newer open biometric enrollment limited to strong authenticators, API 28 and
        // 29 open fingerprint enrollment, and older versions open the general security settings.
        val intent = when {
            //For phone with Android 11 or newer
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG)
                }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        contract.launch(intent)
    }

    abstract fun  onBioSetupFinished(isSuccess: Boolean)
}
