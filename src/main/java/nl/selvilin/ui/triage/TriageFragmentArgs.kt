/*
 * Rebuilds the triage screen's arguments from a Bundle. The Bundle must hold a non-null
 * TriageModel under the key "triageModel". Any other case throws instead of falling back to a
 * default.
 */
package nl.selvilin.ui.triage

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import nl.selvilin.ui.triage.model.TriageModel

data class TriageFragmentArgs(val triageModel: TriageModel) : NavArgs {

	companion object {
		@Suppress("unchecked_cast")
		@JvmStatic
		fun fromBundle(bundle: Bundle): TriageFragmentArgs {
			// The class loader is set so that a Parcelable or Serializable TriageModel can be
			// unmarshalled with this app's classes.
			bundle.classLoader = TriageFragmentArgs::class.java.classLoader
			val __triageModel: TriageModel?
			if (bundle.containsKey("triageModel")) {
				// The type is checked at runtime. A TriageModel that is neither Parcelable nor
				// Serializable causes an UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(TriageModel::class.java) ||
					Serializable::class.java.isAssignableFrom(TriageModel::class.java)
				) {
					__triageModel = bundle.get("triageModel") as TriageModel?
				} else {
					throw UnsupportedOperationException(TriageModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but holds null is rejected just like a missing key.
				if (__triageModel == null) {
					throw IllegalArgumentException("Argument \"triageModel\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"triageModel\" is missing and does not have an android:defaultValue")
			}
			return TriageFragmentArgs(__triageModel)
		}
	}
}
