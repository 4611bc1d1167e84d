/*
 * Shows an image error dialog whose title and message come from its navigation arguments. Try
 * again writes pick_again = true into the previous back stack entry's SavedStateHandle and then
 * dismisses, so the screen underneath can observe the flag and reopen image picking. Cancel just
 * dismisses without setting anything.
 */
package nl.selvilin.ui.chat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import nl.selvilin.ui.databinding.DialogFragmentImageErrorBinding

class ImageErrorAlertDialogFragment : DialogFragment() {

  private val args: ImageErrorAlertDialogFragmentArgs by navArgs()
  private lateinit var binding: DialogFragmentImageErrorBinding
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogFragmentImageErrorBinding.inflate(inflater, container, false)
    // A transparent window background lets only the inflated layout's own drawing show, instead of
    // the default dialog frame. The title feature is requested here, before the dialog's content
    // is set.
    dialog?.window?.setBackgroundDrawable(
      ColorDrawable(
        Color.TRANSPARENT
      )
    )
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      errorTitle.text = args.title
      errorMessage.text = args.message
      tryAgainButton.setOnClickListener {
        // Tell the previous screen to let the user pick an image again
        findNavController()
          .previousBackStackEntry
          ?.savedStateHandle
          ?.set("pick_again", true)
        dismiss()
      }
      cancelButton.setOnClickListener {
        dismiss()
      }

    }
  }

  companion object
}
