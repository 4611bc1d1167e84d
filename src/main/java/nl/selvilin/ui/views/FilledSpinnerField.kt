/*
 * Provides a dropdown form field whose value lives in the AutoCompleteTextView inside
 * binding.spinner, building on SpinnerField for layout and label handling. The init block applies
 * inputWidth, label and hint once, at construction. The adapter, the value and the restored state
 * all go to that same inner text view. Error text is shown or removed in inputError, and the
 * current text is stored in a SavedState bundle so it survives recreation.
 */
package nl.selvilin.ui.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.views.SpinnerField
import nl.selvilin.ui.utilities.SavedState

class FilledSpinnerField @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyle: Int = 0
) : SpinnerField(context, attrs, defStyle) {

    init {

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.FormInput,
                0, 0).apply {

            try {

                // -1 counts as no width, so the width from the inflated layout is kept; any other
                // value, such as 240, replaces the spinner's layout width.
                if (inputWidth != -1) {
                    binding.spinner.layoutParams.width = inputWidth
                }

            } finally {
                // The TypedArray is recycled in finally, so it is returned even if applying the
                // width throws.
                recycle()
            }
        }

        // SpinnerField has inflated and attached the layout (binding) and reports text changes
        // through onSelectionChanged.
        binding.formLabel.text = label
        binding.spinnerDropdown.hint = hint
    }

    override fun populateSpinnerItem(adapter: ArrayAdapter<*>) {

        (binding.spinner.editText as AutoCompleteTextView).setAdapter(adapter)
    }

    override fun setError(message: String) {
        binding.inputError.text = message
        binding.inputError.visibility = View.VISIBLE
    }

    override fun removeError() {
        // The message is cleared and the view set to GONE, so a removed error takes no space in
        // the form.
        binding.inputError.text = ""
        binding.inputError.visibility = View.GONE
    }

    override fun getValue(): String = binding.spinner.editText?.editableText.toString()

    /**
     * Passing false to setText sets the text without filtering, so a programmatic value does not
     * open the dropdown list.
     */
    override fun setValue(value: String) {

        (binding.spinner.editText as AutoCompleteTextView).setText(value, false)
    }

    /* **********************************************************************************************
     *      Instance state
     * ********************************************************************************************* */

    override fun onSaveInstanceState(): Parcelable {

        // The parent's state is wrapped rather than replaced, so the base view's own state is
        // restored together with the bundle.
        val savedState = SavedState(super.onSaveInstanceState())

        savedState.bundle.run {
            putString(BUNDLE_INPUT_DATA, binding.spinner.editText?.text.toString())
        }

        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {

        // Only a SavedState carries the bundle; any other Parcelable goes straight to super
        // untouched.
        if (state is SavedState) {
            val superState = state.superState
            super.onRestoreInstanceState(superState)

            (binding.spinner.editText as AutoCompleteTextView).setText(state.bundle.getString(BUNDLE_INPUT_DATA), false)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /* **********************************************************************************************
     *      Companion
     * ********************************************************************************************* */

    companion object {
        private const val BUNDLE_INPUT_DATA = "BUNDLE_INPUT_DATA"
    }
}
