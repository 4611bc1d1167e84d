/*
 * Lets the user type a message and gather attachments before sending, switching the input
 * container between a neutral and an extended layout. Each text change, each added attachment,
 * each send and each removal reported by the adapter (once setOnAttachmentRemovedListener is set)
 * runs updateUiState. It picks the layout from the input's line count and the attachment count,
 * shows the send button only for trimmed text or attachments, and limits the input to one line
 * while attachments are listed. Callers wire behaviour through the set...Listener methods.
 */
package nl.selvilin.ui.chat.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.doOnTextChanged
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.R
import nl.selvilin.ui.chat.AttachmentAdapter
import nl.selvilin.ui.databinding.ChatInputViewBinding
import nl.selvilin.ui.utilities.extensions.visibleIf
import nl.selvilin.ui.utilities.px

internal class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without a parent and added to this FrameLayout in init, before
     * setupUi runs.
     */
    private val binding = ChatInputViewBinding.inflate(LayoutInflater.from(context))
    private val attachmentAdapter = AttachmentAdapter()

    /**
     * Trimmed on each read, so input of only spaces counts as empty and "  hi " is sent as "hi".
     */
    private val messageInputText: String
        get() = binding.messageInput.text.toString().trim()

    init {
        addView(binding.root)
        setupUi()
    }

    private fun setupUi() {
        // This watcher keeps the layout and the send button in step with the text on every edit.
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateUiState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(editable: Editable?) = Unit
        })

        binding.imageRecycler.adapter = attachmentAdapter
    }

    private fun updateUiState() {
        val defaultMaxLines = 1

        // Update input container design
        if (binding.messageInput.lineCount > defaultMaxLines || attachmentAdapter.itemCount > 0) {
            // More than one line, or any attachment, selects the extended layout. For example, two
            // lines with no image, or one line with one image. Otherwise the neutral layout is
            // used.
            showExtendedState()
        } else {
            if (binding.messageInput.lineCount == defaultMaxLines || attachmentAdapter.itemCount == 0) {
                showNeutralState()
            }
        }

        // Update item's state
        binding.sendMessageButton.visibleIf(
            messageInputText.isNotEmpty() || attachmentAdapter.itemCount > 0
        )
        binding.imageRecycler.visibleIf(attachmentAdapter.itemCount > 0, invisibleInstead = true)

        // Single line input while attachments are shown
        binding.messageInput.maxLines = 1.takeIf { attachmentAdapter.itemCount > 0 } ?: 7
    }

    /**
     * onClick reads the text before it is cleared. It receives only the trimmed text, and the
     * attachments held by the adapter are cleared, not passed. updateUiState then hides the send
     * button and returns to the neutral layout.
     */
    fun setSendMessageListener(onClick: (message: String) -> Unit) {
        binding.sendMessageButton.setOnClickListener {
            onClick(messageInputText)
            binding.messageInput.text.clear()
            attachmentAdapter.clearItems()
            updateUiState()
        }
    }

    fun setAddAttachmentsListener(onClick: () -> Unit) {
        binding.addAttachmentButton.setOnClickListener { onClick() }
    }

    /**
     * Updating the state afterwards shows the attachment list and the send button and forces the
     * input to one line.
     */
    fun addNewAttachments(newImage: List<Attachment>) {
        attachmentAdapter.addImage(newImage)
        updateUiState()
    }

    /**
     * Unlike the send listener, this gets the untrimmed text. Each call registers another watcher
     * rather than replacing the previous one.
     */
    fun setTypingListener(typingListener: (message: String) -> Unit) {
        binding.messageInput.doOnTextChanged { text, _, _, _ ->
            typingListener(text.toString())
        }
    }

    /**
     * Recomputing the state lets the view drop back to the neutral layout once the last attachment
     * is removed.
     */
    fun setOnAttachmentRemovedListener(onRemoved: (Attachment) -> Unit) {
        attachmentAdapter.setOnItemRemoved {
            onRemoved(it)
            updateUiState()
        }
    }

    /**
     * Reattaches the send button's top to the input's top and centres the attachment button with
     * no bottom margin. The margins set in showExtendedState are left unchanged.
     */
    private fun showNeutralState() {
        // Empty parent's state
        ConstraintSet().apply {
            clone(binding.messageInputContainer)
            connect(
                R.id.sendMessageButton,
                ConstraintSet.TOP,
                R.id.messageInput,
                ConstraintSet.TOP
            )
            applyTo(binding.messageInputContainer)
        }
        (binding.addAttachmentButton.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            bottomMargin = 0
            binding.addAttachmentButton.layoutParams = this
        }
    }

    private fun showExtendedState() {
        // Attached attachment state
        (binding.sendMessageButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Clearing the top constraint leaves the send button placed only by its other
            // constraints.
            topToTop = ConstraintLayout.LayoutParams.UNSET
            binding.sendMessageButton.layoutParams = this
        }
        (binding.sendMessageButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin, topMargin, 16.px, 16.px)
        }
        (binding.messageInput.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(16.px, topMargin, rightMargin, bottomMargin)
        }

        (binding.addAttachmentButton.layoutParams as LinearLayout.LayoutParams).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_medium)
            binding.addAttachmentButton.layoutParams = this
        }
    }

    /**
     * Passes the attachment list to the caller's hideViewFromSmartLook callback.
     */
    fun hideView(hideViewFromSmartLook: (View) -> Unit) {
        hideViewFromSmartLook(binding.imageRecycler)
    }
}
