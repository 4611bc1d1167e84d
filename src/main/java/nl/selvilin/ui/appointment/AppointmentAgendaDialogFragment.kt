/*
 * Shows a dialog that describes an appointment with its formatted start time and caretaker name,
 * and offers to add it to the device calendar through a calendar insert intent. The calendar
 * activity's result is handled in one callback, which tracks success and then closes the dialog.
 * Every way out sets IS_DONE to true on the previous back stack entry's saved state, so the screen
 * below can react once the dialog is gone. Closing through a button and then dismissing can store
 * the same value more than once.
 */
package nl.selvilin.ui.appointment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogAgendaAppointmentBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.extensions.createLocalDateTime
import nl.selvilin.util.HtmlUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class AppointmentAgendaDialogFragment :
    BaseDialogFragment<DialogAgendaAppointmentBinding>(DialogAgendaAppointmentBinding::inflate) {

    val args: AppointmentAgendaDialogFragmentArgs by navArgs()
    private val viewModel: AppointmentViewModel by viewModel()

    /**
     * The launcher is registered as a field initialiser, because registration has to happen before
     * the fragment reaches the started state.
     */
    private val addAgenda =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK)
                viewModel.trackEvent(EventKey.AppointmentsAddToCalendarSuccess)
            // If there is no previous entry, the safe calls skip the write and the dialog still
            // dismisses.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(IS_DONE, true)
            dismiss()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The start time is converted to a local date-time before it is formatted with the
        // appointment pattern.
        val date = DateFormat.APPOINTMENT_FORMAT.format(args.appointmentDetails.startTime.createLocalDateTime())

        // The resource string is filled with the date and the caretaker name, then parsed as HTML,
        // so markup in the resource styles the text.
        binding.agendaAppointmentDescription.text = HtmlUtil.fromHtml(
            getString(
                R.string.agenda_dialog_description,
                date,
                args.appointmentDetails.caretakerName
            )
        )

        binding.submitFormButton.setOnClickListener {
            viewModel.trackEvent(EventKey.AppointmentsAddToCalendar)
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                // The calendar app reads this extra as milliseconds since the epoch.
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, args.appointmentDetails.startTime)
                putExtra(CalendarContract.Events.TITLE, getString(R.string.agenda_event_title))
            }
            addAgenda.launch(intent)
        }

        binding.closeButtonContainer.setOnClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(IS_DONE, true)
            dismiss()
        }
    }

    /**
     * This also covers closing by back press or by tapping outside the dialog, which bypass both
     * button handlers.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        findNavController().previousBackStackEntry?.savedStateHandle?.set(IS_DONE, true)
    }

    companion object {
        // Key set on the previous back stack entry once this dialog is closed
        const val IS_DONE: String = "IS_DONE"
    }
}
