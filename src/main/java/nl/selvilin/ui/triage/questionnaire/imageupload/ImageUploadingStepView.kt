/*
 * Shows a questionnaire step that collects a free-text answer and uploaded images, with the images
 * laid out in a two-column grid. setStep must run first: it stores the step, restores any earlier
 * answer and wires the input, grid and skip button. Text edits, newly added attachments and
 * cancelled images each recompute whether Next and the skip button are enabled, from the current
 * text and an image count. getAnswer returns only the text, with an empty image list.
 */
package nl.selvilin.ui.triage.questionnaire.imageupload

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.zenrelia.innolib.utils.addTextChangedListener

import nl.selvilin.ui.databinding.ViewTriageStepImageUploadingBinding
import nl.selvilin.ui.triage.model.UploadImageModel
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.ImageUploadingStep
import nl.selvilin.ui.utilities.extensions.visible

class ImageUploadingStepView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<ImageUploadingStep> {

    var setNextButtonEnabled: ((Boolean) -> Unit)? = null

    var hideViewFromSmartLook: ((View) -> Unit)? = null

    private lateinit var step: ImageUploadingStep

    private val binding = ViewTriageStepImageUploadingBinding.inflate(LayoutInflater.from(context))

    /**
     * Forwards adapter cancel events to onCancelClick, so setOnCancelImageClicked must be called
     * before any image can be cancelled.
     */
    private val imageAdapter = ImageUploadingImageAdapter { attachment, position ->
        onCancelClick.invoke(attachment, position)
    }

    /**
     * Holds the current text; it is kept in sync by the input listener and seeded from a previous
     * answer.
     */
    private var answer = ""

    init {
        addView(binding.root)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setStep(step: ImageUploadingStep) {
        this.step = step

        binding.headerView.setStep(step)

        binding.input.addTextChangedListener {
            answer = it.toString()
            setNextButtonEnabled?.invoke(isNextButtonAvailable(imageAdapter.itemCount))
            updateDontKnowButtonState(imageAdapter.itemCount)
        }

        // Calling setText here also fires the listener above, which recomputes the button states
        // using the adapter's current item count.
        step.previousSelectedAnswer?.let { previousSelectedAnswer ->
            answer = previousSelectedAnswer.answer
            binding.input.setText(previousSelectedAnswer.answer)
            if (previousSelectedAnswer.imageUrlList.isNotEmpty()) {
                // loadPreviousImagesListener is lateinit, so setLoadPreviousImagesListener must be
                // called before setStep whenever the earlier answer has image URLs.
                loadPreviousImagesListener(previousSelectedAnswer.imageUrlList)
            }
        }

        // Keep the parent from intercepting touches (e.g. scrolling) while the input is being touched
        binding.input.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits so the action can be compared with ACTION_UP.
            // Returning false leaves normal handling to the input itself.
            when (motionEvent.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        binding.recyclerView.apply {
            // The callback is only applied if it was assigned before setStep.
            hideViewFromSmartLook?.invoke(this)
            adapter = imageAdapter
            layoutManager = GridLayoutManager(context, GRID_LAYOUT_NUMBER)
        }

        // When uncertainty is not allowed, the skip button keeps the visibility set in its layout.
        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener { onDontKnowButtonClicked() }
        }
    }

    // The skip button is only usable while there is neither text nor any image
    fun updateDontKnowButtonState(imageCount: Int = 0) {
        // Empty text with 0 images enables the button, while any text or 1 image disables it.
        binding.skipButton.isEnabled = answer.isEmpty() && imageCount == 0
    }

    override fun getAnswer() = ImageUploadingStep.Answer(textAnswer = answer, imageUrlList = emptyList())

    override fun getQuestionId() = step.id

    override fun addNewAttachments(data: List<UploadImageModel>) {
        super.addNewAttachments(data)
        // The adapter's list is replaced by data, so data.size is used as the total image count.
        imageAdapter.submitList(data)
        setNextButtonEnabled?.invoke(isNextButtonAvailable(data.size))
        // After a 200 ms delay, the view scrolls to the bottom and updates the skip state.
        binding.root.postDelayed({
            binding.root.fullScroll(View.FOCUS_DOWN)
            updateDontKnowButtonState(imageCount = data.size)
        }, 200)
    }

    /**
     * For an optional step this is true. For a required step, empty text with 0 images gives
     * false, and adding 1 image gives true.
     */
    fun isNextButtonAvailable(uploadedAttachmentCount: Int): Boolean =
        step.isOptional || answer.isNotEmpty() || uploadedAttachmentCount != 0

    fun setAddAttachmentsListener(onClick: () -> Unit) {
        binding.uploadButton.setOnClickListener { onClick() }
    }

    override fun setLoadPreviousImagesListener(loadPreviousImagesListener: (List<String>) -> Unit) {
        this.loadPreviousImagesListener = loadPreviousImagesListener
    }

    private lateinit var loadPreviousImagesListener: (List<String>) -> Unit

    fun setOnCancelImageClicked(onClick: (UploadImageModel) -> Unit) {
        // Wraps the caller's handler so each cancel also refreshes the skip and Next states, using
        // the Int the adapter supplies with the cancelled item as the image count.
        onCancelClick = { attachment: UploadImageModel, position: Int ->
            onClick(attachment)
            updateDontKnowButtonState(imageCount = position)
            setNextButtonEnabled?.invoke(isNextButtonAvailable(position))
        }
    }

    private lateinit var onCancelClick: (UploadImageModel, Int) -> Unit

    /**
     * This must be assigned before the skip button is tapped on steps that allow uncertainty.
     */
    lateinit var onDontKnowButtonClicked: () -> Unit

    companion object {
        private const val GRID_LAYOUT_NUMBER = 2
    }
}
