/*
 * Drives a home-screen card that either offers to start a self test or opens an existing
 * trajectory, depending on three view-model flows collected in onViewCreated. A trajectory Success
 * switches the card to trajectory mode and rebinds the button to open the advice screen, while a
 * NoTrajectoryFoundException error switches it back to start mode. The two appointment flows only
 * restyle that same button, so whichever emits last sets its colours. The theme field must be
 * assigned before any styling runs.
 */
package nl.selvilin.selftest.home

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.selftest.selftest.model.NoTrajectoryFoundException
import nl.selvilin.selftest.selftest.advice.GetTrajectoryRequestStatus
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseViewBindingFragment
import nl.selvilin.ui.databinding.FragmentSelftestHomeBinding
import nl.selvilin.ui.home.GetHomeAppointmentRequestStatus
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfTestHomeFragment : BaseViewBindingFragment<FragmentSelftestHomeBinding>(
    FragmentSelftestHomeBinding::inflate
) {
    val viewModel: SelfTestHomeViewModel by viewModel()
    /**
     * Assigned at the start of onViewCreated; styleTestButton reads it, so styling before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var theme: Resources.Theme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        theme = requireActivity().theme
        binding.startSelfTestButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestCloseHomeTrajectory)
            // Forwards whatever subtitle the card currently shows, which showTrajectory fills with
            // the trajectory title.
            val bundle = bundleOf("mirroModuleName" to binding.selfTestSubtitle.text.toString())
            navigateSafe(R.id.action_home_destination_to_self_test_confirm_destination, bundle)
        }

        // Each inner launch collects one flow concurrently, so the three collectors run side by
        // side.
        launchScopeStarted {
            launch {
                viewModel.getTrajectoryStatus.collect {
                    when (it) {
                        GetTrajectoryRequestStatus.Idle -> Unit
                        is GetTrajectoryRequestStatus.Error -> {
                            // Only a missing trajectory changes the card; any other error leaves
                            // the current layout untouched.
                            when (it.error) {
                                is NoTrajectoryFoundException -> showBeginSelfTest()
                            }
                        }

                        is GetTrajectoryRequestStatus.Success -> {
                            showTrajectory(
                                it.advicePresentation.mirro.title,
                                it.advicePresentation.id
                            )
                        }
                    }
                }
            }

            launch {
                // Shares the button with the appointment-status collector below, so the later
                // emission of the two decides the styling.
                viewModel.canCreateAppointment.collect { canCreate ->
                    styleTestButton(canCreate)
                }
            }

            launch {
                viewModel.getAppointmentStatus.collect {
                    when (it) {
                        GetHomeAppointmentRequestStatus.Idle -> Unit
                        is GetHomeAppointmentRequestStatus.Error -> {
                            styleTestButton(false)
                        }

                        is GetHomeAppointmentRequestStatus.Success -> {
                            // A video-enabled appointment gives the secondary look; an error above
                            // always falls back to the primary look.
                            styleTestButton(it.homeAppointment.isVideoEnabled)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    fun styleTestButton(appointmentEnabled: Boolean) {
        val color: ColorStateList
        val textColor: Int
        // true picks the secondary selector and its text colour, false picks the primary pair, so
        // background and text always change together.
        if (appointmentEnabled) {
            color = resources.getColorStateList(R.color.secondary_button_selector, theme)
            textColor = resources.getColor(R.color.mi_text_color_on_secondary, theme)
        } else {
            color = resources.getColorStateList(R.color.primary_button_selector, theme)
            textColor = resources.getColor(R.color.mi_text_color_on_primary, theme)
        }
        binding.selfTestButton.backgroundTintList = color
        binding.selfTestButton.setTextColor(textColor)
    }

    fun showTrajectory(subtitle: String, trajectoryId: Long) {
        binding.startSelfTestLayout.visible()
        binding.selfTestSubtitle.text = subtitle
        binding.selfTestTitle.text = getString(R.string.trajectory_home_title)
        // Dropping the bottom constraint unpins the title from the button's bottom edge;
        // showBeginSelfTest reconnects it.
        val params = binding.selfTestTitle.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = ConstraintSet.UNSET
        binding.selfTestTitle.layoutParams = params
        binding.selfTestButton.text = getString(R.string.open_trajectory_button)
        // Replaces any earlier listener, so the button now opens the advice screen for this
        // trajectory instead of starting a self test.
        binding.selfTestButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestOpenHome)
            // Stored as epoch milliseconds taken at the moment of the click.
            viewModel.saveLastInAppReviewTriggerTimestamp(System.currentTimeMillis())
            val bundle = bundleOf("canClose" to true, "trajectory_id" to trajectoryId)
            navigateSafe(
                R.id.adviceFragment,
                bundle
            )
        }
    }

    fun showBeginSelfTest() {
        binding.startSelfTestLayout.gone()
        binding.selfTestSubtitle.text = null
        binding.selfTestTitle.text = getString(R.string.self_test_title)
        binding.selfTestButton.text = getString(R.string.start_self_test_button)
        // Pops back to homeFragment without removing it, so back from the self test returns here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.homeFragment, false)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        binding.selfTestButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestHomeStart)
            navigateSafe(
                R.id.action_home_destination_to_self_test_destination,
                null,
                navOptions
            )
        }
        // Clones the current constraints, pins the title's bottom to the button's bottom again and
        // writes them back, undoing the UNSET from showTrajectory.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.selfTestLayout)
        constraintSet.connect(
            R.id.selfTestTitle,
            ConstraintSet.BOTTOM,
            R.id.selfTestButton,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.selfTestLayout)
    }

    companion object {
        /**
         * Creates the fragment without arguments; all state comes from the view model.
         */
        fun newInstance() = SelfTestHomeFragment()
    }
}
