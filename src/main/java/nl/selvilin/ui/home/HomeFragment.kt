/*
 * Shows the home screen and turns taps and view-model state into navigation and view updates.
 * Buttons either navigate directly or call the view model, whose events, collected in
 * observeViewModel, drive handleEvent and handleTriageResponse. Several state flows update the
 * chat button, unread count, service status, progress and appointment card. A cancel reason left
 * by the cancel dialog on this back stack entry is read back in observeCancelReason. The binding
 * is only valid between onCreateView and onDestroyView.
 */
package nl.selvilin.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.zenrelia.innolib.utils.navigateSafe

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.model.home.ServiceAvailable
import nl.selvilin.domain.model.home.ServiceUnavailable
import nl.selvilin.selftest.home.SelfTestHomeFragment
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentHomeBinding
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriageStatePresentation
import nl.selvilin.ui.utilities.extensions.visibleIf

/**
 * The home screen: the entry to the chat (through a triage), the appointment card, reporting a
 * case, the EHIC upload, the self-test card and the profile. On resume it opens the trial-expired,
 * privacy-statement and in-app review dialogs when the view model asks for them.
 */
class HomeFragment : BaseLockableFragment() {

    private val viewModel: HomeViewModel by viewModel()
    private val uiConfigProvider: UiConfigProvider by inject()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws outside the view lifecycle, since _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.HOME)

        with(binding) {
            profileButton.setOnClickListener {
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToProfileFragment())
            }
            // Only calls the view model; this button does not navigate by itself.
            startChatButton.setOnClickListener { viewModel.startChat() }
            reportButton.setOnClickListener { viewModel.startReporting() }
            ehicButton.setOnClickListener {
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToEhicUploadingFragment())
            }
            makeAppointmentButton.setOnClickListener {
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToAppointmentFragment())
            }
            selfTestContainer.visibleIf(uiConfigProvider.isSelfTestAvailable, true)
        }

        // After recreation the child fragment manager restores the self-test fragment, so it is
        // added only when there is no saved state; replacing it again would drop the restored one.
        if (uiConfigProvider.isSelfTestAvailable && savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.selfTestContainer, SelfTestHomeFragment.newInstance())
                .commit()
        }

        observeViewModel()
        observeCancelReason()
    }

    /**
     * The cancel dialog leaves its reason on this entry; the shown appointment is then cancelled.
     */
    private fun observeCancelReason() {
        // Without a current back stack entry there is nowhere for the dialog's reason to arrive,
        // so nothing is observed.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        savedStateHandle.getLiveData<String>(CancelAppointmentAlertDialogFragment.CANCEL_REASON)
            .observe(viewLifecycleOwner) { reason ->
                if (reason == null) return@observe
                // Removing the reason at once makes it act a single time; if it stayed, a later
                // view of this entry would observe the same value and cancel again.
                savedStateHandle.remove<String>(CancelAppointmentAlertDialogFragment.CANCEL_REASON)
                val status = viewModel.appointmentStatus.value
                // A reason that arrives while no appointment is loaded is dropped, for example
                // when the status is Idle or Error.
                if (status is GetHomeAppointmentRequestStatus.Success) {
                    viewModel.cancelAppointment(status.homeAppointment.id, reason)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Passes whether in-app review is on; the dialogs the view model wants come back as
        // events.
        viewModel.onResume(uiConfigProvider.isInAppReviewAvailable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        // All collections run in the scope from launchScopeStarted, each in its own coroutine so
        // one flow does not wait on another.
        launchScopeStarted {
            launch { viewModel.events.collect { handleEvent(it) } }
            launch { viewModel.serviceAvailability.collect { showServiceAvailability(it) } }
            launch {
                viewModel.hasConversation.collect {
                    binding.startChatButton.setText(if (it) R.string.resume_chat else R.string.start_chat)
                }
            }
            launch { viewModel.isServiceAvailable.collect { binding.startChatButton.isEnabled = it } }
            launch {
                viewModel.unreadMessages.collect {
                    // A count of 0 hides the text; a count of 3 shows it, filled into
                    // home_unread_messages.
                    binding.unreadMessagesText.visibleIf(it > 0, true)
                    binding.unreadMessagesText.text = getString(R.string.home_unread_messages, it)
                }
            }
            launch { viewModel.isLoading.collect { binding.homeProgress.visibleIf(it, true) } }
            launch { viewModel.appointmentStatus.collect { showAppointment(it) } }
            launch {
                viewModel.canCreateAppointment.collect {
                    // Shown only when creating is allowed and appointmentStatus, read at this
                    // emission, holds no appointment that is still active.
                    binding.makeAppointmentLayout.visibleIf(
                        it && activeAppointment(viewModel.appointmentStatus.value) == null,
                        true
                    )
                }
            }
        }
    }

    /**
     * Maps each view-model event to one navigation or, for Error, a short toast with a generic
     * message.
     */
    private fun handleEvent(event: HomeViewModel.HomeEvent) {
        when (event) {
            HomeViewModel.HomeEvent.ShowTrialExpired ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToTrialExpiredDialog())
            HomeViewModel.HomeEvent.ShowPrivacyStatement ->
                navigateSafe(
                    HomeFragmentDirections.actionHomeFragmentToPrivacyPolicyDialog(
                        getString(R.string.privacy_statement_link)
                    )
                )
            HomeViewModel.HomeEvent.ShowInAppReview ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToInAppReviewDialog())
            HomeViewModel.HomeEvent.OpenChat ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToChatFragment())
            HomeViewModel.HomeEvent.SelectReportedPerson ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToSelectReportedPersonFragment())
            is HomeViewModel.HomeEvent.TriageStarted -> handleTriageResponse(event.triageModel)
            is HomeViewModel.HomeEvent.Error ->
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * NEW and IN_PROGRESS open the triage starter, FINISHED opens the chat and CLOSED tells the
     * user the triage is not available.
     */
    private fun handleTriageResponse(triageModel: TriageModel) {
        // The else branch takes CLOSED and any state not listed above.
        when (triageModel.state) {
            TriageStatePresentation.NEW, TriageStatePresentation.IN_PROGRESS ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToTriageStarterFragment(triageModel))
            TriageStatePresentation.FINISHED ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToChatFragment())
            else ->
                navigateSafe(HomeFragmentDirections.actionHomeFragmentToTriageNotAvailableDialogFragment())
        }
    }

    private fun showServiceAvailability(availability: ServiceAvailability?) {
        // A null availability hides the text and clears it.
        binding.serviceStatusText.visibleIf(availability != null, true)
        binding.serviceStatusText.text = when (availability) {
            ServiceAvailable -> getString(R.string.team_online_info)
            is ServiceUnavailable -> availability.nextOpening?.let {
                getString(
                    R.string.team_offline_info,
                    it.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
                )
            } ?: getString(R.string.team_offline_info_short)
            null -> ""
        }
    }

    /** The loaded appointment, unless it was cancelled. */
    private fun activeAppointment(status: GetHomeAppointmentRequestStatus) =
        (status as? GetHomeAppointmentRequestStatus.Success)?.homeAppointment?.takeIf { it.canceledAt == null }

    private fun showAppointment(status: GetHomeAppointmentRequestStatus) {
        // A cancelled appointment counts as none, so the card hides for it just as for Idle or
        // Error.
        val appointment = activeAppointment(status)
        binding.appointmentCard.visibleIf(appointment != null, true)
        if (appointment != null) {
            // With an active appointment the make-appointment layout is hidden, whatever
            // canCreateAppointment last emitted.
            binding.makeAppointmentLayout.visibleIf(false, true)
            bindAppointment(appointment)
        }
    }

    private fun bindAppointment(appointment: Appointment) = with(binding) {
        appointmentSubtitle.text = getString(R.string.home_appointment_subtitle, appointment.caretakerName)
        // startTime is taken as epoch milliseconds and shown in the device's time zone with a
        // medium date and a short time.
        val start = Instant.ofEpochMilli(appointment.startTime).atZone(ZoneId.systemDefault())
        appointmentDate.text = getString(
            R.string.home_appointment_date,
            start.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
        )
        val videoUrl = appointment.videoUrl
        // Hidden when video is off or there is no url; the listener below reads the same captured
        // videoUrl.
        appointmentStartButton.visibleIf(appointment.isVideoEnabled && videoUrl != null, true)
        appointmentStartButton.setOnClickListener {
            videoUrl?.let {
                // The view model is told before the url opens in whatever activity handles
                // ACTION_VIEW.
                viewModel.onVideoCallStarted()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
        // isEditEnabled is compared with true, so a null value hides the cancel button.
        appointmentCancelButton.visibleIf(appointment.isEditEnabled == true, true)
        appointmentCancelButton.setOnClickListener {
            // The dialog's reason comes back through observeCancelReason, which performs the
            // cancel.
            navigateSafe(HomeFragmentDirections.actionHomeFragmentToCancelAppointmentAlertDialogFragment())
        }
    }
}
