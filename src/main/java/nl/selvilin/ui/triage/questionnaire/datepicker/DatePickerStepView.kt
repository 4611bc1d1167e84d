/*
 * Shows one triage question that asks for a birth date through a Material date picker and checks
 * it as an age. The host must assign setNextButtonEnabled and onDontKnowButtonClicked before
 * setStep, which restores any earlier answer and wires the picker. A confirmed pick is formatted,
 * written to the field, turned into an age by calculateAge and checked by validateAge. Only a
 * valid pick becomes the answer that getAnswer wraps for the questionnaire.
 */
package nl.selvilin.ui.triage.questionnaire.datepicker

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset

import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewTriageStepDatePickerBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.DatePickerStep
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.extensions.formatLocalDateTime
import nl.selvilin.ui.utilities.extensions.visible

class DatePickerStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<DatePickerStep> {
    /**
     * Inflated without a parent, so the init block must add its root to this layout for anything
     * to appear.
     */
    private val binding = ViewTriageStepDatePickerBinding.inflate(LayoutInflater.from(context))

    private lateinit var step: DatePickerStep
    private var previousAnswer: DatePickerStep.Answer? = null
    private var answer: String? = null
    /**
     * Must be set before setStep, which calls it at once when a previous answer exists; a lateinit
     * read before that throws.
     */
    lateinit var setNextButtonEnabled: (Boolean) -> Unit
    lateinit var onDontKnowButtonClicked: () -> Unit

    init {
        addView(binding.root)
    }

    override fun setStep(step: DatePickerStep) {
        binding.headerView.setStep(step)
        this.step = step

        previousAnswer = step.previousSelectedAnswer

        // A restored answer is treated as already valid, so the next button is enabled without
        // checking the age again.
        previousAnswer?.let {
            it.answer?.let { previousValue ->
                binding.birthDateField.setValue(previousValue)
                this.answer = previousValue
                setNextButtonEnabled(true)
            }
        }
        // The skip button is only made visible and wired here, never hidden, so its starting state
        // comes from the layout.
        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener {
                onDontKnowButtonClicked()
            }
        }
        initDatePickerView()
    }

    private fun initDatePickerView() {
        // With no input type the keyboard is not used, so a tap can only open the picker below.
        binding.birthDateField.setInputType(InputType.TYPE_NULL)
        // The picker is built anew on every tap; its latest selectable day is the current moment
        // as UTC epoch millis, which keeps future days out of reach.
        binding.birthDateField.onTextAreaClicked = {
            val maxDate = LocalDateTime.now()
                .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)).toInstant().toEpochMilli()
            val builder = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.birth_date_picker_title)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setCalendarConstraints(CalendarConstraints.Builder().setEnd(maxDate).build())
            val picker = builder.build()
            picker.addOnPositiveButtonClickListener {
                // A null selection gives an empty string, which calculateAge maps to -1 and so to
                // the age_field_error message.
                val formattedDate = picker.selection?.formatLocalDateTime(DateFormat.TRIAGE_BIRTH_DATE_FORMAT) ?: ""
                binding.birthDateField.setValue(formattedDate)
                val isValid = isBirthDateValid(formattedDate)
                if (isValid.first) {
                    binding.birthDateField.removeError()
                    setNextButtonEnabled(true)
                    answer = binding.birthDateField.value.toString()
                } else {
                    isValid.second?.let {
                        binding.birthDateField.setError(context.resources.getString(it))
                    }
                    setNextButtonEnabled(false)
                }
            }
            (context as FragmentActivity).supportFragmentManager.let { supportFragmentManager ->
                picker.show(
                    supportFragmentManager,
                    "datePicker",
                )
            }
        }
    }

    /**
     * Reads the lateinit step, so it is only usable after setStep.
     */
    override fun getQuestionId(): String {
        return step.id
    }

    override fun getAnswer(): DatePickerStep.Answer? {
        return answer?.let { DatePickerStep.Answer(it) }
    }

    /**
     * The pair holds the validity flag and, when invalid, the string resource of the error to
     * show.
     */
    private fun isBirthDateValid(value: String): Pair<Boolean, Int?> {
        val age = calculateAge(value)
        return validateAge(age)
    }

    private fun validateAge(age: Int): Pair<Boolean, Int?> {
        // For example -1 gives age_field_error, 0 and 120 are accepted, and 121 gives
        // triage_age_over_limit_error.
        return when {
            age == -1 -> {
                false to R.string.age_field_error
            }
            age in 0..120 -> {
                true to null
            }
            else -> {
                false to R.string.triage_age_over_limit_error
            }
        }
    }

    /**
     * Returns -1 for an empty value or a birth date after today; otherwise counts only whole
     * years, so one day before a 30th birthday yields 29.
     */
    private fun calculateAge(value: String): Int {
        return if (value.isEmpty()) -1 else {
            // Uses the same format the picker result was written with, so the parse matches that
            // text.
            val birthDate = LocalDate.parse(value, DateFormat.TRIAGE_BIRTH_DATE_FORMAT)
            val today = LocalDate.now()
            if (today.isBefore(birthDate)) {
                -1
            } else {
                Period.between(birthDate, today).years
            }
        }
    }
}
