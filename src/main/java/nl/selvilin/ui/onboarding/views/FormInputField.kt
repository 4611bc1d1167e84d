/*
 * A compound FrameLayout that inflates a labelled text input, configures it once from XML
 * attributes, and passes user actions to lambdas the caller assigns. The has_focus attribute
 * decides which mode is built: an editable field that reports its text, or a text area that only
 * reports clicks. After construction, callers use setError and removeError to recolour the border
 * and toggle the message. They use setValue and value to write and read the text. Saved instance
 * state holds only the editable field's text, because the children are kept out of state saving.
 */
package nl.selvilin.ui.onboarding.views

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewFormInputFieldBinding
import nl.selvilin.ui.smartlook.SmartLookService
import nl.selvilin.ui.utilities.SavedState
import nl.selvilin.ui.utilities.changeColor
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FormInputField @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

	lateinit var binding: ViewFormInputFieldBinding
	/**
	 * Receives the full current text after each edit, and is wired only when has_focus is true.
	 */
	var onTextChanged: (String) -> Unit = {}
	var onInformationClicked: () -> Unit = {}
	/**
	 * Fires on a click, and also whenever the editable field gains focus.
	 */
	var onTextAreaClicked: () -> Unit = {}

	private val smartLookService: SmartLookService by inject()

	private var label: String? = null
	private var hint: String? = null
	private var inputWidth = 0
	private var maxLines = 0
	/**
	 * The default of -1 means no length limit; any other value appends a LengthFilter.
	 */
	private var maxLength: Int = -1
	private var isSingleLine: Boolean = false
	private var showDisclaimer: Boolean = false
	/**
	 * When false, construction builds the click-only text area instead of the editable field.
	 */
	private var hasFocus: Boolean = true

	init {
		val inflater = LayoutInflater.from(context)
		binding = ViewFormInputFieldBinding.inflate(inflater)
		// Both input views are passed to hideView before any text can be entered.
		smartLookService.hideView(binding.inputEditText)
		smartLookService.hideView(binding.unfocusableInputTextArea)
		val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FormInput, 0, 0)
		try {
			label = typedArray.getString(R.styleable.FormInput_input_label)
			hint = typedArray.getString(R.styleable.FormInput_hint)
			// The default of -1 keeps the layout's widths; any pixel size overrides both inputs.
			inputWidth = typedArray.getDimensionPixelSize(R.styleable.FormInput_field_width, -1)
			maxLines = typedArray.getInteger(R.styleable.FormInput_maxLines, 1)
			maxLength = typedArray.getInteger(R.styleable.FormInput_maxLength, -1)
			// For example, maxLines 3 makes isSingleLine false.
			isSingleLine = maxLines == 1
			showDisclaimer = typedArray.getBoolean(R.styleable.FormInput_show_disclaimer, false)
			hasFocus = typedArray.getBoolean(R.styleable.FormInput_has_focus, true)
			if (inputWidth != -1) {
				binding.inputEditText.layoutParams.width = inputWidth
				binding.inputTextArea.layoutParams.width = inputWidth
			}
			binding.inputEditText.setSingleLine(isSingleLine)
			if (maxLength != -1) {
				// plus appends the filter, so filters already on the EditText are kept.
				binding.inputEditText.filters = binding.inputEditText.filters.plus(InputFilter.LengthFilter(maxLength))
			}
		} finally {
			// Recycling in finally releases the TypedArray even if reading an attribute throws.
			typedArray.recycle()
		}
		// The binding was inflated without a parent, so its root is attached here.
		addView(binding.root)
		binding.formLabel.isVisible = !label.isNullOrEmpty()
		binding.formLabel.text = label
		binding.disclaimerIcon.isVisible = showDisclaimer

		if (hasFocus) {
			binding.inputEditText.visible()
			binding.inputEditText.hint = hint
			binding.inputEditText.setOnClickListener { onTextAreaClicked() }
			// A tap that focuses the field can trigger onTextAreaClicked twice: once from focus
			// and once from the click listener.
			binding.inputEditText.setOnFocusChangeListener { _, focused ->
				if (focused) {
					onTextAreaClicked()
				}
			}
			binding.inputEditText.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(p0: Editable?) {}
				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
				override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
					this@FormInputField.onTextChanged(text.toString())
				}
			})
		} else {
			// In this mode, no text watcher is attached, so onTextChanged never fires.
			binding.inputTextArea.visible()
			binding.unfocusableInputTextArea.hint = hint
			binding.inputTextArea.setOnClickListener { onTextAreaClicked() }
		}
		binding.disclaimerIcon.setOnClickListener {
			onInformationClicked()
		}
		// The text appearance is applied once the input has been laid out
		if (ViewCompat.isLaidOut(binding.inputEditText) && !binding.inputEditText.isLayoutRequested) {
			binding.inputEditText.setTextAppearance(R.style.InputTextAppearance)
		} else {
			binding.inputEditText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
					v: View,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int
				) {
					// Removing itself first makes the appearance apply only on the first layout
					// change.
					v.removeOnLayoutChangeListener(this)
					binding.inputEditText.setTextAppearance(R.style.InputTextAppearance)
				}
			})
		}
	}

	fun setError(message: String) {
		val borderColor = context.resources.getColor(R.color.mi_error, null)
		val backgroundDrawable = binding.inputEditText.background
		backgroundDrawable?.changeColor(
			borderColor,
			context.resources.getDimensionPixelSize(R.dimen.widget_input_border_size)
		)
		// An empty message still recolours the border but leaves the error text and its visibility
		// unchanged.
		if (message.isNotEmpty()) {
			binding.inputError.text = message
			binding.inputError.visibility = View.VISIBLE
		}
	}

	fun removeError() {
		val borderColor = context.resources.getColor(R.color.mi_border, null)
		val backgroundDrawable = binding.inputEditText.background
		backgroundDrawable?.changeColor(
			borderColor,
			context.resources.getDimensionPixelSize(R.dimen.widget_input_border_size)
		)
		binding.inputError.text = ""
		binding.inputError.visibility = View.GONE
	}

	/**
	 * Reads only the editable field and returns an empty string when its text is null.
	 */
	val value: CharSequence
		get() = binding.inputEditText.text ?: ""

	fun setInputType(inputType: Int) {
		binding.inputEditText.inputType = inputType
	}

	fun setValue(value: String) {
		binding.inputEditText.setText(value)
		// Writing to both views shows the value in whichever mode is visible.
		binding.unfocusableInputTextArea.setText(value)
	}

	override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
		// Only this view is frozen, so child views do not save their own state; the text travels
		// through onSaveInstanceState instead.
		dispatchFreezeSelfOnly(container)
	}

	override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
		dispatchThawSelfOnly(container)
	}

	override fun onSaveInstanceState(): Parcelable {
		val superState = super.onSaveInstanceState()
		val ss = SavedState(superState)
		// Only the text is saved; error state, hint and enabled state are not restored.
		ss.bundle.putString(BUNDLE_INPUT_DATA, binding.inputEditText.text.toString())
		return ss
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		if (state is SavedState) {
			super.onRestoreInstanceState(state.superState)
			binding.inputEditText.setText(state.bundle.getString(BUNDLE_INPUT_DATA))
		} else {
			super.onRestoreInstanceState(state)
		}
	}

	fun setHint(hint: String) {
		binding.inputEditText.hint = hint
	}

	// A checked state disables the input
	fun setIsDisabled(checked: Boolean) {
		// Only the editable field is affected, not the text area.
		binding.inputEditText.isEnabled = !checked
	}

	companion object {
		private const val BUNDLE_INPUT_DATA = "BUNDLE_INPUT_DATA"
	}
}
