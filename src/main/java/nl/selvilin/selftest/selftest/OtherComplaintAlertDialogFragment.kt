/*
 * Shows a dialog with no title bar and a transparent window background. The chat button logs an
 * analytics event on the shared view model, navigates to chat and then closes. The image only
 * closes the dialog. binding is assigned in onCreateView, so listeners are attached afterwards, in
 * onViewCreated.
 */
package nl.selvilin.selftest.selftest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenrelia.innolib.utils.navigateSafe
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.DialogOtherComplaintBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OtherComplaintAlertDialogFragment : DialogFragment() {
    /**
     * Koin's sharedViewModel resolves the instance scoped to the host activity, so this dialog
     * shares it with that activity's other fragments.
     */
    private val viewModel: SelfTestViewModel by sharedViewModel()
    lateinit var binding: DialogOtherComplaintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOtherComplaintBinding.inflate(inflater, container, false)
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goToChatButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestStartChatOtherArea)
            navigateSafe(R.id.chatFragment)
            // Dismissal comes after navigation, so the dialog closes once chat has been requested.
            dismiss()
        }
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }
}
