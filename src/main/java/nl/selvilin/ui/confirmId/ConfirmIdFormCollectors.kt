/*
 * Builds FlowCollectors for the identity form. The two request-status collectors forward each
 * emission to the fragment's handlers. The per-field collectors turn a validity Boolean into
 * showing or clearing that field's error text. The messages are resolved through the fragment's
 * getString, so the collectors must run while the fragment is attached to a context.
 */
package nl.selvilin.ui.confirmId

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentConfirmIdFormBinding
import nl.selvilin.ui.onboarding.views.FormInputField

/**
 * Collectors for the identity form's flows: the two request states go to the fragment's handlers;
 * each field's validity shows or clears that field's error message.
 */
fun requestStatusCollector(fragment: ConfirmIdFormFragment) =
    FlowCollector<ConfirmIdRequestStatus> { fragment.handleSaveRequestStatus(it) }

fun getIdentificationRequestStatusCollector(fragment: ConfirmIdFormFragment) =
    FlowCollector<UserIdentificationRequestStatus> { fragment.handlePopulateRequestStatus(it) }

/**
 * Shared by the five text-field collectors. True clears the field's error, and false sets the
 * given string resource; a repeated value simply repeats the same call.
 */
private fun fieldCorrectCollector(
    field: FormInputField,
    fragment: ConfirmIdFormFragment,
    errorRes: Int
) = FlowCollector<Boolean> { isValid ->
    if (isValid) {
        field.removeError()
    } else {
        // The message is resolved again on every false emission, so it follows the fragment's
        // current configuration.
        field.setError(fragment.getString(errorRes))
    }
}

fun firstNameCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    fieldCorrectCollector(binding.firstNameField, fragment, R.string.confirm_id_firstname_required)

fun lastNameCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    fieldCorrectCollector(binding.lastNameField, fragment, R.string.confirm_id_lastname_required)

fun birthDateCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    fieldCorrectCollector(binding.birthDateField, fragment, R.string.confirm_id_incorrect_date)

fun documentNumberCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    fieldCorrectCollector(binding.documentNumberField, fragment, R.string.confirm_id_number_required)

fun bsnCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    fieldCorrectCollector(binding.bsnField, fragment, R.string.confirm_id_bsn_incorrect)

/**
 * Handles true and false the same way fieldCorrectCollector does, written out here for the
 * document type field.
 */
fun documentTypeCorrectCollector(binding: FragmentConfirmIdFormBinding, fragment: ConfirmIdFormFragment) =
    FlowCollector<Boolean> { isValid ->
        if (isValid) {
            binding.documentTypeField.removeError()
        } else {
            binding.documentTypeField.setError(fragment.getString(R.string.confirm_id_type_required))
        }
    }
