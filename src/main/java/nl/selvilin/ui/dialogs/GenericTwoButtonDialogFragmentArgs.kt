/*
 * Rebuilds the dialog's argument holder from a Bundle, which must carry a non-null "dialogModel"
 * entry. fromBundle checks that the key exists, that the model type can be stored in a Bundle and
 * that the value is non-null, and throws if any of these checks fails.
 */
package nl.selvilin.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class GenericTwoButtonDialogFragmentArgs(
    val dialogModel: DialogModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericTwoButtonDialogFragmentArgs {
            // The bundle's class loader is set before reading, so the stored model can be
            // unmarshalled with this class's loader.
            bundle.classLoader = GenericTwoButtonDialogFragmentArgs::class.java.classLoader
            val __dialogModel : DialogModel?
            if (bundle.containsKey("dialogModel")) {
                // A runtime check: reading is only attempted when DialogModel implements
                // Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(DialogModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(DialogModel::class.java)) {
                    __dialogModel = bundle.get("dialogModel") as DialogModel?
                } else {
                    throw UnsupportedOperationException(DialogModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__dialogModel == null) {
                    throw IllegalArgumentException("Argument \"dialogModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so opening the dialog without a model fails here
                // instead of showing an empty dialog.
                throw IllegalArgumentException("Required argument \"dialogModel\" is missing and does not have an android:defaultValue")
            }
            return GenericTwoButtonDialogFragmentArgs(__dialogModel)
        }
    }
}
