/*
 * Shows a cancel/continue dialog whose title, message and continue option come from its navigation
 * arguments. The user's choice is written as a Boolean under the key "continue" into the saved
 * state of the back-stack entry that opened it. The cancel button, the continue button and the
 * image each write the result and then dismiss. Back press or an outside tap dismisses without
 * writing anything. When continuing is not offered, styleButtons restyles cancel as the primary
 * action.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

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
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.DialogFragmentCancelContinueBinding
import nl.selvilin.ui.utilities.extensions.visibleIf

class CancelContinueDialogFragment : DialogFragment() {
    val args by navArgs<CancelContinueDialogFragmentArgs>()

    /**
     * Assigned in onCreateView, so styleButtons and the click handlers may only run after the view
     * has been created.
     */
    lateinit var binding: DialogFragmentCancelContinueBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentCancelContinueBinding.inflate(inflater, container, false)
        // The window background is made transparent so that only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature has to be requested before the dialog's content is set, so this runs
        // while the view is being inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            title.setText(args.title)
            message.setText(args.message)
            // When canContinue is false the continue button is hidden, leaving cancel as the only
            // choice.
            continueButton.visibleIf(args.canContinue, true)

            styleButtons(args.canContinue)

            cancelButton.setOnClickListener {
                setContinueBackStackEntry(false)
                dismiss()
            }

            continueButton.setOnClickListener {
                setContinueBackStackEntry(true)
                dismiss()
            }

            // Tapping the image counts as cancelling and reports false.
            imageView.setOnClickListener {
                setContinueBackStackEntry(false)
                dismiss()
            }
        }
    }

    /**
     * If there is no previous back-stack entry, the safe calls skip the write and the result is
     * dropped.
     */
    fun setContinueBackStackEntry(value: Boolean) {
        findNavController()
            .previousBackStackEntry?.savedStateHandle?.set(
                "continue", value
            )
    }

    /**
     * Styles the cancel button: secondary style when continuing is possible,
     * primary style otherwise.
     */
    fun styleButtons(canContinue: Boolean) {
        // The theme is null when the fragment has no activity, and the colors are then resolved
        // without a theme.
        val theme = activity?.theme

        // For example, canContinue true gives the secondary selector, on-secondary text color and
        // cancel_button_2, while false gives the primary selector, on-primary text color and
        // cancel_button_1.
        val (cancelColor, textColor, itemText) = if (canContinue){
            Triple(
                resources.getColorStateList(R.color.secondary_button_selector, theme),
                resources.getColor(R.color.mi_text_color_on_secondary, theme),
                getText(R.string.cancel_button_2)
            )

        } else {
            Triple(
                resources.getColorStateList(R.color.primary_button_selector, theme),
                resources.getColor(R.color.mi_text_color_on_primary, theme),
                getText(R.string.cancel_button_1)
            )
        }

        binding.apply {
            cancelButton.backgroundTintList = cancelColor
            cancelButton.setTextColor(textColor)
            cancelButton.text = itemText
        }
    }

    companion object
}
