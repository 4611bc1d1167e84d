/*
 * Binds one upload row: shows the image from its uri, clips it to its outline, and picks the
 * success or failed background from isUploadSuccessful. The cancel button hands the model and this
 * holder's adapter position to the callback it is given.
 */
package nl.selvilin.ui.triage.questionnaire.imageupload

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemTriageImageUploadingBinding
import nl.selvilin.ui.triage.model.UploadImageModel

class ImageUploadingImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemTriageImageUploadingBinding.bind(view)

    fun bind(
        uploadImageModel: UploadImageModel,
        onCancelClicked: (UploadImageModel, Int) -> Unit,
    ) {
        // The listener is replaced on each bind, so a recycled holder always reports the model it
        // currently shows.
        binding.cancelImageButton.setOnClickListener {
            onCancelClicked(uploadImageModel, adapterPosition)
        }
        binding.imageView.setImageURI(uploadImageModel.uri)
        // Clipping makes the image follow the view's outline shape rather than draw past it.
        binding.imageView.clipToOutline = true
        binding.root.background = if (uploadImageModel.isUploadSuccessful) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.upload_triage_image_item_background)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.upload_triage_image_item_failed_background)
        }
    }
}
