/*
 * Runs the screen where the user picks a caretaker, then a date, then a time slot, and books or
 * reschedules an appointment. onViewCreated wires three adapters in a chain: a caretaker choice
 * loads dates, a date choice loads slots, and a slot choice reveals the booking button, while
 * earlier choices reset the steps after them. Navigation arguments configure the view model, which
 * drives the UI through three status flows: caretakers, a previous appointment to preselect, and
 * the booking result. After a booking succeeds an agenda dialog opens, and once "IS_DONE" shows up
 * in this entry's saved state the fragment pops itself on its next resume.
 */
package nl.selvilin.ui.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.innolib.utils.popBackStackSafe
import kotlinx.coroutines.launch
import nl.selvilin.domain.model.appointment.AppointmentAlreadyBookedException
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.ui.R
import nl.selvilin.ui.appointment.model.AppointmentViewType
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentAppointmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppointmentFragment : BaseLockableFragment() {

    /**
     * Local state variables.
     */
    private var isIntake: Boolean = false
    private var isEditIntakeAppointment: Boolean = false
    private var isIntakeRelated: Boolean = false
    /**
     * Set by the back stack observer when "IS_DONE" is present; navigateBackAfterCalendarDialog
     * consumes it and resets it, so the pop happens once per result.
     */
    private var isCalendarDismissed: Boolean = false
    private val caretakersAdapter: CaretakersAdapter = CaretakersAdapter()
    /**
     * Both date adapters share one class; the one built with false lists days and the one built
     * with true lists the time slots of the chosen day.
     */
    private val availableDatesAdapter: AppointmentDateAdapter = AppointmentDateAdapter(false)
    private val availableSlotsAdapter: AppointmentDateAdapter = AppointmentDateAdapter(true)

    /**
     * Dependencies.
     */
    val viewModel: AppointmentViewModel by viewModel()
    val args: AppointmentFragmentArgs by navArgs()
    lateinit var binding: FragmentAppointmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isIntake = args.isIntake
        isEditIntakeAppointment = args.isEditIntakeAppointment
        // True for a new intake and for editing an intake appointment; it is passed to both view
        // model requests and makes the first caretaker be chosen automatically.
        isIntakeRelated = isIntake || isEditIntakeAppointment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAppointmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnLeftButtonAction { navigateBack() }

        binding.careTakersRecycler.adapter = caretakersAdapter
        binding.availableDatesRecycler.adapter = availableDatesAdapter
        binding.availableTimeRecycler.adapter = availableSlotsAdapter

        availableDatesAdapter.onItemSelected = { onDateSelected(it) }

        // For RESCHEDULE the title and button switch to the edit strings; the booking status
        // collector later restores the button text by the same view type rule.
        viewModel.setMode(
            viewType = args.viewType,
            appointmentId = args.appointmentId,
            messageId = args.messageId
        )
        if (args.viewType == AppointmentViewType.RESCHEDULE) {
            binding.toolbarView.title = getString(R.string.appointment_edit_title)
            binding.createAppointmentButton.text = getString(R.string.appointment_edit_button)
        }
        // Requests caretakers; the result arrives through getCareTakerStatus in
        // observeViewModelResults.
        viewModel.getCareTakers(isIntakeRelated)

        // Books whatever slot the slot adapter holds as its selection; the button layout is only
        // shown once a slot has been picked or a previous appointment has been restored.
        binding.createAppointmentButton.setOnClickListener {
            viewModel.scheduleAppointment(
                availableSlotsAdapter.getSelection(),
                isIntakeRelated
            )
        }

        // A slot pick reveals the booking layout; picking a new date or caretaker hides it again.
        availableSlotsAdapter.onItemSelected = {
            binding.createAppointmentLayout.visibility = View.VISIBLE
        }
        caretakersAdapter.setOnCaretakerSelected { onCareTakerSelected(it) }
        // Logs the read-more event with the caretaker's name and opens the details dialog with
        // that caretaker's name, description and avatar.
        caretakersAdapter.setOnLearnMore {
            viewModel.trackTakerReadMoreEvent(it.fullName)
            navigateSafe(
                AppointmentFragmentDirections.actionAppointmentFragmentToCaretakerDetailsAlertDialogFragment(
                    name = it.fullName,
                    description = it.description,
                    avatarUrl = it.avatarUrl
                )
            )
        }

        observeViewModelResults()
        observeDialogResult()
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are detached here and attached
        // again in the next onViewCreated.
        binding.careTakersRecycler.adapter = null
        binding.availableDatesRecycler.adapter = null
        binding.availableTimeRecycler.adapter = null
        super.onDestroyView()
    }

    /**
     * Watches this fragment's own back stack entry rather than the view lifecycle, because that
     * entry returns to RESUMED when a dialog destination above it closes. If "IS_DONE" is then
     * present and the fragment is already resumed, it pops at once; otherwise the flag defers the
     * pop to onResume.
     */
    fun observeDialogResult() {
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.appointmentFragment)
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(
                    "IS_DONE"
                )
            ) {
                isCalendarDismissed = true
                if (isResumed) {
                    navigateBackAfterCalendarDialog()
                }
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)

        // Removes the entry observer when the view is destroyed, so a recreated view does not
        // register a second one.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    private fun observeViewModelResults() {
        // The three flows are collected in sibling coroutines so that each one updates the UI
        // independently of the others.
        launchScopeStarted {
            launch {
                // The spinner shows only for Loading, and the choose label stays hidden until a
                // non-intake Success shows it.
                viewModel.getCareTakerStatus.collect { getAppointmentStatus ->
                    binding.loading.isVisible =
                        getAppointmentStatus is GetCaretakersRequestStatus.Loading

                    when (getAppointmentStatus) {
                        GetCaretakersRequestStatus.Idle -> {
                            // No op.
                        }
                        GetCaretakersRequestStatus.Loading ->
                            binding.chooseCareTakerLabel.visibility = View.INVISIBLE
                        is GetCaretakersRequestStatus.Error ->
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.generic_error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        is GetCaretakersRequestStatus.Success -> {
                            // An intake shows no caretaker list; the first caretaker is selected
                            // directly, and an empty list leaves nothing selected.
                            if (isIntakeRelated) {
                                getAppointmentStatus.caretakers.firstOrNull()
                                    ?.let { onCareTakerSelected(it) }
                            } else {
                                binding.chooseCareTakerLabel.visibility = View.VISIBLE
                                caretakersAdapter.submitItems(getAppointmentStatus.caretakers)
                            }
                        }
                    }
                }
            }

            launch {
                viewModel.getScheduledAppointmentStatus.collect { getScheduledAppointmentStatus ->
                    when (getScheduledAppointmentStatus) {
                        GetScheduledAppointmentRequestStatus.Idle -> {
                            // No op.
                        }
                        is GetScheduledAppointmentRequestStatus.Error ->
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.generic_error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        is GetScheduledAppointmentRequestStatus.Success -> {
                            // Success carries the caretaker, day and time of the existing
                            // appointment, which are preselected for editing.
                            getScheduledAppointmentStatus.run {
                                selectPreviousAppointment(
                                    appointmentCaretaker,
                                    appointmentDay,
                                    appointmentTime
                                )
                            }
                        }
                    }
                }
            }

            launch {
                viewModel.scheduleAppointmentStatus.collect { scheduleAppointmentStatus ->
                    if (scheduleAppointmentStatus !is ScheduleAppointmentRequestStatus.Loading) {
                        val buttonTextId = if (args.viewType == AppointmentViewType.SCHEDULE) {
                            R.string.make_appointment_button
                        } else {
                            R.string.appointment_edit_button
                        }
                        binding.createAppointmentButton.hideProgress(getString(buttonTextId))
                    }

                    when (scheduleAppointmentStatus) {
                        ScheduleAppointmentRequestStatus.Idle -> {
                            // No op.
                        }
                        ScheduleAppointmentRequestStatus.Loading -> {
                            binding.createAppointmentButton.showProgress {
                                progressColorRes = R.color.mi_text_color_on_primary
                                buttonText = buttonText
                            }
                        }
                        is ScheduleAppointmentRequestStatus.Error ->
                            Toast.makeText(
                                requireContext(),
                                if (scheduleAppointmentStatus.error is AppointmentAlreadyBookedException) {
                                    getString(R.string.appointment_taken_error)
                                } else {
                                    getString(R.string.generic_error_message)
                                },
                                Toast.LENGTH_SHORT
                            ).show()
                        is ScheduleAppointmentRequestStatus.Success -> {
                            // Opens the agenda dialog on top of this entry; observeDialogResult
                            // reacts once the entry resumes with "IS_DONE" set.
                            navigateSafe(
                                AppointmentFragmentDirections.actionAppointmentFragmentToAppointmentAgendaDialogFragment(
                                    appointmentDetails = scheduleAppointmentStatus.agendaEvent
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows all three steps at once and fills them from the previous appointment. The caretaker is
     * added to the list, dates for that caretaker load with appointmentDay preselected, and slots
     * for that day load with appointmentTime preselected.
     */
    fun selectPreviousAppointment(
        appointmentCaretaker: Caretaker,
        appointmentDay: Long,
        appointmentTime: Long
    ) {
        binding.selectTimeLayout.visibility = View.VISIBLE
        binding.selectDateLayout.visibility = View.VISIBLE
        binding.createAppointmentLayout.visibility = View.VISIBLE

        caretakersAdapter.addItem(appointmentCaretaker)
        availableDatesAdapter.submitItems(
            viewModel.getAvailableDates(appointmentCaretaker),
            appointmentDay
        )

        availableSlotsAdapter.submitItems(
            viewModel.getAvailableSlots(appointmentDay),
            appointmentTime
        )
    }

    /**
     * The slot selection is cleared and the booking layout hidden before new slots load, so a slot
     * from the previous date cannot be booked.
     */
    fun onDateSelected(it: Long) {
        binding.selectTimeLayout.visibility = View.VISIBLE
        binding.createAppointmentLayout.visibility = View.GONE

        availableSlotsAdapter.clearSelection()
        availableSlotsAdapter.submitItems(viewModel.getAvailableSlots(it))
    }

    /**
     * Resets both date and slot selections and hides the time and booking layouts, so only the
     * date step remains for the new caretaker.
     */
    fun onCareTakerSelected(careTaker: Caretaker) {
        binding.selectDateLayout.visibility = View.VISIBLE
        binding.selectTimeLayout.visibility = View.GONE
        binding.createAppointmentLayout.visibility = View.GONE

        availableDatesAdapter.clearSelection()
        availableSlotsAdapter.clearSelection()
        availableDatesAdapter.submitItems(viewModel.getAvailableDates(careTaker))
    }

    override fun onResume() {
        super.onResume()
        // Handles a result the entry observer saw while the fragment was not yet resumed.
        navigateBackAfterCalendarDialog()
    }

    fun navigateBackAfterCalendarDialog() {
        if (isCalendarDismissed) {
            isCalendarDismissed = false
            // The entry is looked up before popping, since after the pop this destination is no
            // longer on the back stack and the lookup would fail; the key is then removed so a
            // later resume does not pop again.
            val navEntry = findNavController().getBackStackEntry(R.id.appointmentFragment)
            popBackStackSafe()
            navEntry.savedStateHandle.remove<Boolean>("IS_DONE")
        }
    }
}
