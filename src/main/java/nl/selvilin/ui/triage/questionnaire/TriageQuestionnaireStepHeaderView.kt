/*
 * Renders the header shared by triage steps: a title, a description and a row of images taken from
 * a TriageStep. setStep is the only entry point. It fills the two text views through the private
 * helpers, then builds one ImageView per usable URL inside imageList and hands each one to Glide
 * to load.
 */
package nl.selvilin.ui.triage.questionnaire

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenrelia.questionnaire.ui.util.extension.visibleOrGone

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewTriageStepHeaderBinding
import nl.selvilin.ui.triage.questionnaire.stepmodels.TriageStep
import nl.selvilin.ui.utilities.px
import nl.selvilin.ui.utilities.extensions.visible

class TriageQuestionnaireStepHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the init block attaches its root as this frame's child.
     */
    val binding = ViewTriageStepHeaderBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun setStep(step: TriageStep) {
        setTitle(step.title)
        setDescription(step.description)

        (step.imageUrls.filter { !it.isNullOrEmpty() }).forEach { imageUrl ->
            binding.imageList.visible()

            val imageView =
                inflate(context, R.layout.item_triage_header_image, null) as ImageView
            binding.imageList.addView(imageView)

            // Weight 1 splits imageList's space evenly between the images, and the height comes
            // from a dimension resource; top and bottom get 8.px margins while left and right keep
            // their defaults.
            imageView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                imageView.context.resources.getDimension(R.dimen.triage_image_item_height).toInt(),
                1f
            ).apply {
                setMargins(
                    leftMargin,
                    8.px,
                    rightMargin,
                    8.px
                )
            }

            // FitCenter scales the image first, and RoundedCorners(16) then rounds the scaled
            // result.
            Glide
                .with(context)
                .load(imageUrl)
                .apply(RequestOptions().transform(FitCenter(), RoundedCorners(16)))
                .into(imageView)
        }
    }

    private fun setTitle(text: String?) {
        // A null title hides the view, but an empty string keeps it shown with no text.
        binding.title.visibleOrGone(text != null)
        binding.title.text = text ?: ""
    }

    private fun setDescription(text: String?) {
        // Unlike the title, an empty description is hidden as well as a null one.
        binding.description.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.description.text = text ?: ""
    }
}
