package nl.selvilin.ui.utilities.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

import com.zenrelia.innolib.utils.navigateSafe

import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.triage.model.TriageDialogModel

/**
 * Shows a popup sent by the server in the generic two-button dialog: its first button is the
 * primary one, its second the secondary one. [directions] makes the action that opens the dialog
 * (e.g. SelvilinNavGraphDirections.Companion::actionGlobalGenericDialogFragment); the result comes
 * back to this screen with [dialogType] (see GenericTwoButtonDialogFragment).
 */
fun Fragment.showTriageCustomDialog(
    triageDialogModel: TriageDialogModel,
    directions: (DialogModel) -> NavDirections,
    dialogType: String,
) {
    val buttons = triageDialogModel.buttons.orEmpty()
    val dialogModel = DialogModel(
        title = triageDialogModel.title,
        description = triageDialogModel.description,
        primaryButtonText = buttons.getOrNull(0)?.buttonText,
        secondaryButtonText = buttons.getOrNull(1)?.buttonText,
        dialogType = dialogType,
    )
    navigateSafe(directions(dialogModel))
}
