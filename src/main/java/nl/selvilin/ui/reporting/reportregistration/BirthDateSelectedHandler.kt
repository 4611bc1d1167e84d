/*
 * Formats the picker's current selection as a birth date, writes it into the fragment's birth date
 * field and stores the same text in the view model's birthDate.
 */
package nl.selvilin.ui.reporting.reportregistration

import com.google.android.material.datepicker.MaterialDatePicker
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.extensions.formatLocalDateTime

class BirthDateSelectedHandler(
    private val picker: MaterialDatePicker<*>,
    private val fragment: ReportRegisterInfoFragment
) : (Long?) -> Unit {
    override fun invoke(event: Long?) {
        // Reads the picker's own selection rather than the event argument; with no selection the
        // text is an empty string.
        val value = with(picker.selection as Long?) {
            val formattedDate =
                this?.formatLocalDateTime(DateFormat.BIRTH_DATE_FORMAT) ?: ""
            fragment.binding.birthDateField.setValue(formattedDate)
            formattedDate
        }
        fragment.viewModel.birthDate = value ?: ""
    }
}
