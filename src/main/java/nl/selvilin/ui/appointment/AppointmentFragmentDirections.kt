/*
 * Builds NavDirections for the two navigations out of the appointment screen. The companion
 * functions are the entry points, and each returns a data class holding the action id and the
 * arguments. The arguments are packed into a new Bundle each time they are read. The Bundle keys
 * must match the names the destination reads back.
 */
package nl.selvilin.ui.appointment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.appointment.model.AppointmentAgendaEvent

/**
 * The private constructor leaves the companion functions as the only way to create directions.
 */
abstract class AppointmentFragmentDirections private constructor() {
    companion object {
        fun actionAppointmentFragmentToCaretakerDetailsAlertDialogFragment(name: String,
                description: String, avatarUrl: String): NavDirections =
                ActionAppointmentFragmentToCaretakerDetailsAlertDialogFragment(name, description,
                avatarUrl)

        fun actionAppointmentFragmentToAppointmentAgendaDialogFragment(appointmentDetails:
                AppointmentAgendaEvent): NavDirections =
                ActionAppointmentFragmentToAppointmentAgendaDialogFragment(appointmentDetails)
    }

    data class ActionAppointmentFragmentToCaretakerDetailsAlertDialogFragment(
        val name: String,
        val description: String,
        val avatarUrl: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_appointmentFragment_to_caretakerDetailsAlertDialogFragment

        /**
         * This is a getter rather than a stored Bundle, so each caller gets a fresh Bundle built
         * from the three strings.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("name", this.name)
            result.putString("description", this.description)
            result.putString("avatarUrl", this.avatarUrl)
            return result
        }
    }

    data class ActionAppointmentFragmentToAppointmentAgendaDialogFragment(
        val appointmentDetails: AppointmentAgendaEvent,
    ) : NavDirections {
        override val actionId: Int = R.id.action_appointmentFragment_to_appointmentAgendaDialogFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first, so a type that implements both is stored as Parcelable.
            // If AppointmentAgendaEvent implements neither, the exception is thrown when arguments
            // is read, not when the object is created.
            if (Parcelable::class.java.isAssignableFrom(AppointmentAgendaEvent::class.java)) {
                result.putParcelable("appointmentDetails", this.appointmentDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AppointmentAgendaEvent::class.java)) {
                result.putSerializable("appointmentDetails", this.appointmentDetails as Serializable)
            } else {
                throw UnsupportedOperationException(AppointmentAgendaEvent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
