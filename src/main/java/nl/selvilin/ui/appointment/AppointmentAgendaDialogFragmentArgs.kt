/*
 * Holds the dialog's single navigation argument and rebuilds it from a Bundle. A missing key, a
 * null value or an unsupported class each throws, so a successfully built instance always has an
 * appointment.
 */
package nl.selvilin.ui.appointment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import nl.selvilin.ui.appointment.model.AppointmentAgendaEvent

public data class AppointmentAgendaDialogFragmentArgs(
  public val appointmentDetails: AppointmentAgendaEvent,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AppointmentAgendaDialogFragmentArgs {
      // The Bundle's class loader is set to the app's class loader so it can rebuild app classes
      // stored inside it.
      bundle.setClassLoader(AppointmentAgendaDialogFragmentArgs::class.java.classLoader)
      val __appointmentDetails : AppointmentAgendaEvent?
      if (bundle.containsKey("appointmentDetails")) {
        // The class is checked, not the stored value, so this branch never depends on the Bundle's
        // contents.
        if (Parcelable::class.java.isAssignableFrom(AppointmentAgendaEvent::class.java) ||
            Serializable::class.java.isAssignableFrom(AppointmentAgendaEvent::class.java)) {
          // A stored value of any other type fails this cast with a ClassCastException.
          __appointmentDetails = bundle.get("appointmentDetails") as AppointmentAgendaEvent?
        } else {
          throw UnsupportedOperationException(AppointmentAgendaEvent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This case is a key that is present but mapped to null.
        if (__appointmentDetails == null) {
          throw IllegalArgumentException("Argument \"appointmentDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointmentDetails\" is missing and does not have an android:defaultValue")
      }
      return AppointmentAgendaDialogFragmentArgs(__appointmentDetails)
    }
  }
}
