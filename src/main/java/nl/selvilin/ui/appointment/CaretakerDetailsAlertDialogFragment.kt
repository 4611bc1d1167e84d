package nl.selvilin.ui.appointment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogCaretakerDetailsBinding

/**
 * Shows a caretaker's photo, name and description ("learn more" on the appointment screen).
 */
class CaretakerDetailsAlertDialogFragment :
    BaseDialogFragment<DialogCaretakerDetailsBinding>(DialogCaretakerDetailsBinding::inflate) {

    private val args: CaretakerDetailsAlertDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.caretakerName.text = args.name
        binding.caretakerDescription.text = args.description
        Glide.with(binding.caretakerAvatar)
            .load(args.avatarUrl)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_coach_avatar)
            .error(R.drawable.ic_coach_avatar)
            .into(binding.caretakerAvatar)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
