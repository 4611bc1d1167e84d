package nl.selvilin.ui.appointment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CaretakerDetailsAlertDialogFragmentArgs(
    val name: String,
    val description: String,
    val avatarUrl: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("description", this.description)
        result.putString("avatarUrl", this.avatarUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CaretakerDetailsAlertDialogFragmentArgs {
            bundle.classLoader = CaretakerDetailsAlertDialogFragmentArgs::class.java.classLoader
            return CaretakerDetailsAlertDialogFragmentArgs(
                requireString(bundle, "name"),
                requireString(bundle, "description"),
                requireString(bundle, "avatarUrl")
            )
        }

        private fun requireString(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return bundle.getString(key)
                ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
