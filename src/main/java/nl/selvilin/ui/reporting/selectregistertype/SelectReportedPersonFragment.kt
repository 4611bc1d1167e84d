/*
 * Lets the user choose whether a report concerns themselves or others, then moves to the next
 * wizard step with that choice. Tapping either option stores it in SelectReportedPersonViewModel
 * and then navigates at once, passing the stored value as the navigation argument. A collector on
 * the view model's selection flow redraws both option backgrounds and enables the footer's next
 * button. The button therefore stays disabled until a value exists, for instance after returning
 * to this screen, because the view model outlives the view while the binding is cleared in
 * onDestroyView.
 */
package nl.selvilin.ui.reporting.selectregistertype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.innolib.utils.popBackStackSafe

import kotlinx.coroutines.launch

import nl.selvilin.analytics.PageName
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.databinding.FragmentSelectReportedPersonBinding
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.visible

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectReportedPersonFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window, for example from a callback that runs after the view is gone.
     */
    private var _binding: FragmentSelectReportedPersonBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SelectReportedPersonViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSelectReportedPersonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.WIZARD_CASE_PERSON_TYPE)
        initView()
        initListener()
    }

    private fun initListener() {
        launchScopeStarted {
            launch {
                viewModel.selectedReportType.collect {
                    // A null value, which is the initial one, falls to else, leaving the next
                    // button disabled and both backgrounds as inflated.
                    when (it) {
                        ReportPersonType.MYSELF -> {
                            enableNextButton()
                            setBackgrounds(
                                selected = binding.myself,
                                deselected = binding.others,
                            )
                        }
                        ReportPersonType.OTHERS -> {
                            enableNextButton()
                            setBackgrounds(
                                selected = binding.others,
                                deselected = binding.myself,
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun enableNextButton() {
        binding.footer.nextButton.isEnabled = true
    }

    /**
     * Both views get a drawable on every emission, so switching from MYSELF to OTHERS also clears
     * the earlier highlight.
     */
    private fun setBackgrounds(selected: TextView, deselected: TextView) {
        selected.background = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.input_triage_widget_selected_background,
        )
        deselected.background = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.input_triage_widget_background,
        )
    }

    private fun initView() {
        binding.footer.previousButton.gone()
        binding.footer.nextButton.visible()
        // Starts disabled; only a type emitted to the collector enables it.
        binding.footer.nextButton.isEnabled = false
        binding.footer.nextButton.setOnClickListener {
            navigateToNextPage()
        }
        binding.myself.setOnClickListener {
            // The type must be stored before navigating, because navigateToNextPage reads it back
            // from the flow; in the reverse order the first tap would see null and not navigate.
            viewModel.setSelectedUserType(ReportPersonType.MYSELF)
            navigateToNextPage()
        }
        binding.others.setOnClickListener {
            viewModel.setSelectedUserType(ReportPersonType.OTHERS)
            navigateToNextPage()
        }

        binding.toolbarView.setOnRightButtonAction {
            popBackStackSafe()
        }
    }

    private fun navigateToNextPage() {
        // If no type has been chosen yet, the let block is skipped and nothing happens.
        viewModel.selectedReportType.value?.let {
            navigateSafe(
                SelectReportedPersonFragmentDirections
                    .actionSelectReportedPersonFragmentToReportRegisterInfoFragment(it),
            )
        }
    }
}
