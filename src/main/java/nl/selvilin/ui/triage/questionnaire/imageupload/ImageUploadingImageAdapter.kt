/*
 * Lists the images picked for upload and lets the user drop one. Each holder's cancel click
 * removes that model from a copy of the current list and submits the copy. Only after that is the
 * outer callback told the removed model and how many remain. The diff callback treats the uri as
 * identity and the upload result as changeable content, so a status change rebinds the row in
 * place.
 */
package nl.selvilin.ui.triage.questionnaire.imageupload

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.UploadImageModel

class ImageUploadingImageAdapter(
    val onCancelClicked: (UploadImageModel, Int) -> Unit,
) : ListAdapter<UploadImageModel, ImageUploadingImageViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageUploadingImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_triage_image_uploading, parent, false))

    override fun onBindViewHolder(holder: ImageUploadingImageViewHolder, position: Int) {
        getItem(position).let {
            // The position the holder reports is ignored; removal goes by the model itself.
            holder.bind(it) { uploadImageModel, _ ->
                val list = currentList.toMutableList()
                list.remove(uploadImageModel)
                submitList(list)
                // The count passed on is the size after removal, so removing the last image
                // reports 0.
                onCancelClicked(uploadImageModel, list.size)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UploadImageModel>() {
            override fun areItemsTheSame(
                oldItem: UploadImageModel,
                newItem: UploadImageModel,
            ): Boolean {
                return oldItem.uri == newItem.uri
            }

            override fun areContentsTheSame(
                oldItem: UploadImageModel,
                newItem: UploadImageModel,
            ): Boolean {
                return oldItem.isUploadSuccessful == newItem.isUploadSuccessful &&
                        oldItem.uri == newItem.uri
            }
        }
    }
}
