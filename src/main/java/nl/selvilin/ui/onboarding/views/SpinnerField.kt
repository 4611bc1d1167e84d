/*
 * Wraps an inflated form layout with a label, a dropdown text field and an error line, and sets
 * them up from the FormInput styleable attributes. Callers fill the dropdown with setupSpinner or
 * populateSpinnerItem, read and write the text with getValue and setValue, and switch the error
 * styling with setError and removeError. Every text change in the field, whether typed, picked or
 * set in code, is passed to onSelectionChanged. This view keeps its own instance state: children
 * are not frozen, and the text goes through a SavedState bundle.
 */
package nl.selvilin.ui.onboarding.views

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewFormSpinnerFieldBinding
import nl.selvilin.ui.utilities.SavedState
import nl.selvilin.ui.utilities.changeColor

open class SpinnerField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ViewFormSpinnerFieldBinding

    var label: String? = null
    var hint: String? = null
    var inputWidth: Int = 0

    /**
     * The TextWatcher calls whichever lambda is current at each change, so this can be assigned
     * after construction.
     */
    open var onSelectionChanged: (String) -> Unit = {}

    init {
        // Inflated without a parent, so the root is attached by addView below.
        binding = ViewFormSpinnerFieldBinding.inflate(LayoutInflater.from(context))

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FormInput, 0, 0)
        try {
            label = typedArray.getString(R.styleable.FormInput_input_label)
            hint = typedArray.getString(R.styleable.FormInput_hint)
            // -1 marks an absent attribute, and only then is the spinner's layout width left
            // alone; a given width such as 200 px replaces it.
            inputWidth = typedArray.getDimensionPixelSize(R.styleable.FormInput_field_width, -1)
            if (inputWidth != -1) {
                binding.spinner.layoutParams.width = inputWidth
            }

        } finally {
            // In finally so the TypedArray is returned even if reading an attribute throws.
            typedArray.recycle()
        }
        addView(binding.root)

        binding.formLabel.text = label
        binding.spinnerDropdown.hint = hint
        binding.spinner.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(currentState: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(newState: CharSequence?, start: Int, before: Int, count: Int) {

                // Passes the whole new text, not the changed range, and also fires for setValue
                // and state restore.
                onSelectionChanged(newState.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun setupSpinner(arrayRes: Int, layoutRes: Int) {
        val resources = binding.root.resources
        val adapterValues = resources.getStringArray(arrayRes)
        val spinnerArrayAdapter = ArrayAdapter(binding.root.context, layoutRes, adapterValues)
        populateSpinnerItem(spinnerArrayAdapter)
    }

    /**
     * Requires the layout's text field to be an AutoCompleteTextView; any other type makes the
     * cast throw ClassCastException.
     */
    open fun populateSpinnerItem(adapter: ArrayAdapter<*>) {
        val tv = binding.spinner.editText as AutoCompleteTextView
        tv.setAdapter(adapter)
    }

    open fun setError(message: String) {
        val borderColor = context.resources.getColor(R.color.mi_error, null)
        binding.spinner.background?.changeColor(
            borderColor,
            context.resources.getDimensionPixelSize(R.dimen.widget_input_border_size)
        )
        binding.inputError.text = message
        binding.inputError.visibility = VISIBLE
    }

    open fun removeError() {
        val borderColor = context.resources.getColor(R.color.mi_border, null)
        binding.spinner.background?.changeColor(
            borderColor,
            context.resources.getDimensionPixelSize(R.dimen.widget_input_border_size)
        )
        binding.inputError.text = ""
        binding.inputError.visibility = GONE
    }

    open fun getValue() = this.binding.spinner.editText?.editableText.toString()

    open fun setValue(value: String) {
        val tv = binding.spinner.editText as AutoCompleteTextView
        // The false argument turns off filtering, so setting a value does not open or narrow the
        // dropdown list.
        tv.setText(value, false)
    }


    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Children are not saved one by one, so several SpinnerFields on a screen, whose inner
        // views share IDs, cannot overwrite each other's state.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        // Stored under BUNDLE_INPUT_DATA and read back under the same key in
        // onRestoreInstanceState.
        savedState.bundle.putString(BUNDLE_INPUT_DATA, binding.spinner.editText?.text.toString())
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state not built here goes straight to the superclass.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            (binding.spinner.editText as AutoCompleteTextView).setText(state.bundle.getString(BUNDLE_INPUT_DATA), false)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    companion object {
        public const val BUNDLE_INPUT_DATA = "BUNDLE_INPUT_DATA"
    }

}
