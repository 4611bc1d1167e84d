/*
 * Turns a navigation argument Bundle into a typed AppointmentFragmentArgs. Each key is read only
 * if it is present. A missing key takes the same default as the constructor, so an empty Bundle
 * gives SCHEDULE, two null ids and two false flags.
 */
package nl.selvilin.ui.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.appointment.model.AppointmentViewType

data class AppointmentFragmentArgs(
    val viewType: AppointmentViewType = AppointmentViewType.SCHEDULE,
    val messageId: String? = null,
    val appointmentId: String? = null,
    val isIntake: Boolean = false,
    val isEditIntakeAppointment: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AppointmentFragmentArgs {
            // This is set before any read so the Bundle can unpack the custom viewType value using
            // this app's classes.
            bundle.classLoader = AppointmentFragmentArgs::class.java.classLoader
            val __viewType : AppointmentViewType?
            if (bundle.containsKey("viewType")) {
                // The test checks the class, not the value, so it gives the same answer on every
                // call. An enum passes it because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(AppointmentViewType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppointmentViewType::class.java)) {
                    // A key that exists but holds null is rejected, unlike a missing key, which
                    // falls back to SCHEDULE.
                    __viewType = bundle.get("viewType") as AppointmentViewType?
                    if (__viewType == null) {
                        throw IllegalArgumentException("Argument \"viewType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AppointmentViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __viewType = AppointmentViewType.SCHEDULE
            }
            val __messageId : String?
            if (bundle.containsKey("messageId")) {
                // A key that is present but holds null keeps null, the same as the absent case.
                __messageId = bundle.getString("messageId")
            } else {
                __messageId = null
            }
            val __appointmentId : String?
            if (bundle.containsKey("appointmentId")) {
                __appointmentId = bundle.getString("appointmentId")
            } else {
                __appointmentId = null
            }
            val __isIntake : Boolean
            if (bundle.containsKey("isIntake")) {
                // getBoolean returns false if the stored value is not a boolean, which is the same
                // as the default.
                __isIntake = bundle.getBoolean("isIntake")
            } else {
                __isIntake = false
            }
            val __isEditIntakeAppointment : Boolean
            if (bundle.containsKey("isEditIntakeAppointment")) {
                __isEditIntakeAppointment = bundle.getBoolean("isEditIntakeAppointment")
            } else {
                __isEditIntakeAppointment = false
            }
            return AppointmentFragmentArgs(__viewType, __messageId, __appointmentId, __isIntake, __isEditIntakeAppointment)
        }
    }
}
