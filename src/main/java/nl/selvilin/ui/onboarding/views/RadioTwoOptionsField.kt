/*
 * Wraps a RadioGroup of two options with a label, an error line and a hidden disclaimer, with the
 * label, option and disclaimer texts read from RadioInput styled attributes. A selection change
 * clears any error styling and passes the chosen option's text to onCheckedChangeListener, while
 * setError and removeError recolour both buttons' backgrounds. The checked button id is saved in
 * the field's own SavedState bundle, and child views are kept out of the framework's state saving.
 * setValue and getValue map between option text and the checked button.
 */
package nl.selvilin.ui.onboarding.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewFormRadioFieldBinding
import nl.selvilin.ui.utilities.SavedState
import nl.selvilin.ui.utilities.changeColor
import nl.selvilin.ui.utilities.extensions.visibleIf

class RadioTwoOptionsField
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflated without a parent and added as a child in init.
    private val binding = ViewFormRadioFieldBinding.inflate(LayoutInflater.from(context))

    // Receives the checked option's text, or null when nothing is checked.
    var onCheckedChangeListener: (String?) -> Unit = {}
    private var firstOption: String? = null
    private var secondOption: String? = null

    init {
        addView(binding.root)
        // The reads sit inside try so the TypedArray is recycled even if one of them throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.RadioInput, 0, 0).apply {
            try {
                val labelText =
                    getString(
                        R.styleable.RadioInput_radio_label,
                    )
                firstOption =
                    getString(
                        R.styleable.RadioInput_first_option,
                    )
                secondOption =
                    getString(
                        R.styleable.RadioInput_second_option,
                    )
                val disclaimerText =
                    getString(
                        R.styleable.RadioInput_disclaimer_text,
                    )
                binding.radioLabel.text = labelText
                binding.firstRadioButton.text = firstOption
                binding.secondRadioButton.text = secondOption
                binding.disclaimer.disclaimerTextView.text = disclaimerText
            } finally {
                recycle()
            }
        }
        // The disclaimer starts hidden; only setSecondOptionDisclaimer links it to the second
        // button.
        binding.disclaimer.disclaimerLayout.visibility = View.GONE
        // Any check change, including clearCheck from setValue, removes the error and then reports
        // getValue.
        binding.fieldRadioGroup.setOnCheckedChangeListener { _, _ ->
            removeError()
            onCheckedChangeListener.invoke(getValue())
        }
    }

    fun setError(message: String) {
        val errorColor = context.resources.getColor(R.color.mi_error, null)
        binding.radioError.text = message
        binding.radioError.visibility = View.VISIBLE
        binding.firstRadioButton.background.changeColor(
            errorColor,
            context.resources.getDimensionPixelSize(
                R.dimen.widget_input_border_size,
            ),
        )
        binding.secondRadioButton.background.changeColor(
            errorColor,
            context.resources.getDimensionPixelSize(
                R.dimen.widget_input_border_size,
            ),
        )
    }

    fun removeError() {
        val borderColor = context.resources.getColor(R.color.mi_border, null)
        val focusedColor = context.resources.getColor(R.color.mi_tertiary_action, null)
        // A checked button keeps the focused colour, so clearing an error does not drop the
        // selection highlight.
        val firstColor = if (binding.firstRadioButton.isChecked) focusedColor else borderColor
        val secondColor = if (binding.secondRadioButton.isChecked) focusedColor else borderColor
        binding.radioError.text = ""
        binding.radioError.visibility = View.GONE

        binding.firstRadioButton.background.changeColor(
            firstColor,
            context.resources.getDimensionPixelSize(
                R.dimen.widget_input_border_size,
            ),
        )
        binding.secondRadioButton.background.changeColor(
            secondColor,
            context.resources.getDimensionPixelSize(
                R.dimen.widget_input_border_size,
            ),
        )
    }

    fun setSecondOptionDisclaimer() {
        // Replaces any listener already on the second button; the disclaimer shows while that
        // button is checked and hides otherwise.
        binding.secondRadioButton.setOnCheckedChangeListener { _, isChecked ->
            binding.disclaimer.disclaimerLayout.visibleIf(isChecked, true)
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Saves only this view and not its children, so the selection survives only through the
        // bundle written in onSaveInstanceState.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        // checkedRadioButtonId is -1 when nothing is checked, and that value is stored as well.
        savedState.bundle.putInt(BUNDLE_SELECTED_OPTION, binding.fieldRadioGroup.checkedRadioButtonId)
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            val bundle = state.bundle
            // check(-1) clears the selection, so a restored empty state stays empty; this change
            // also fires the group listener.
            binding.fieldRadioGroup.check(bundle.getInt(BUNDLE_SELECTED_OPTION))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    fun setTitle(title: String) {
        binding.radioLabel.text = title
    }

    fun getValue(): String? {
        // An option missing from the attributes reads as an empty string when its button is
        // checked.
        return when (binding.fieldRadioGroup.checkedRadioButtonId) {
            R.id.firstRadioButton ->
                firstOption.orEmpty()

            R.id.secondRadioButton ->
                secondOption.orEmpty()

            else ->
                null
        }
    }

    fun setValue(value: String) {
        // Matches against the button text; a value matching neither button clears the selection,
        // and any change made here also runs the group listener.
        when {
            binding.firstRadioButton.text == value ->
                binding.firstRadioButton.isChecked = true

            binding.secondRadioButton.text == value ->
                binding.secondRadioButton.isChecked = true

            else ->
                binding.fieldRadioGroup.clearCheck()
        }
    }

    companion object {
        const val BUNDLE_SELECTED_OPTION = "BUNDLE_SELECTED_OPTION"
    }
}
