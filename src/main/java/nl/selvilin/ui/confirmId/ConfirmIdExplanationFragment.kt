/*
 * Shows the explanation screen that comes before the ID-confirmation form. The screen records a
 * page view and each link tap through the view model, and opens two external pages in a custom
 * tab. It then hands the messageId it received on to the form screen. The binding is created in
 * onCreateView and wired up in onViewCreated, so the Android lifecycle order provides the
 * initialisation the lateinit field needs.
 */
package nl.selvilin.ui.confirmId

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentConfirmIdExplanationBinding
import nl.selvilin.ui.utilities.CustomTabBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmIdExplanationFragment : BaseLockableFragment() {

    /**
     * Parsed lazily on first access through ConfirmIdExplanationFragmentArgs.fromBundle, so a
     * missing or null "message_id" only throws when the next button is tapped.
     */
    private val args: ConfirmIdExplanationFragmentArgs by navArgs()

    private val viewModel: ConfirmIdIntroViewModel by viewModel()
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentConfirmIdExplanationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmIdExplanationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.CONFIRM_ID_INTRO)

        binding.toolbarView.onLeftButtonAction = {
            navigateBack()
        }

        // OR-ing keeps the existing paint flags and adds an underline, so only the first button is
        // drawn as a link.
        binding.firstLinkButton.paintFlags = binding.firstLinkButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.firstLinkButton.setOnClickListener {
            viewModel.trackEvent(EventKey.OnlineGpInfoLink)
            // Both links use the same toolbar colour, resolved against the activity's theme.
            CustomTabBuilder.openUrl(
                context = requireContext(),
                url = getString(R.string.confirm_id_how_does_it_work_link),
                toolbarColorInt = resources.getColor(R.color.mi_tertiary_action, requireActivity().theme)
            )
        }

        binding.secondLinkButton.setOnClickListener {
            viewModel.trackEvent(EventKey.OnlineGpTerms)
            CustomTabBuilder.openUrl(
                context = requireContext(),
                url = getString(R.string.confirm_id_terms_and_conditions_link),
                toolbarColorInt = resources.getColor(R.color.mi_tertiary_action, requireActivity().theme)
            )
        }

        binding.nextButton.setOnClickListener {
            // Passes on the id unchanged, so the form screen reads it back under the same
            // "message_id" key.
            navigateSafe(ConfirmIdExplanationFragmentDirections.actionConfirmIdExplanationFragmentToConfirmIdFormFragment(args.messageId))
        }
    }
}
