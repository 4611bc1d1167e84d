/*
 * Formats the date picker's chosen timestamp as a birth-date string and writes that same text to
 * both the visible form field and the view model, keeping them in sync.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import com.google.android.material.datepicker.MaterialDatePicker

import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.extensions.formatLocalDateTime

class BirthDateSelectionHandler(
    private val datePicker: MaterialDatePicker<Long>,
    private val fragment: RegistrationFormFragment
) : (Long?) -> Unit {
    override fun invoke(selection: Long?) {
        // Reads the picker's own selection instead of the passed argument; when nothing is
        // selected, both targets receive an empty string, which clears the date.
        val birthDate = datePicker.selection?.formatLocalDateTime(DateFormat.BIRTH_DATE_FORMAT)
            ?: ""

        fragment.binding.birthDateField.setValue(birthDate)
        fragment.viewModel.birthDate = birthDate
    }
}
