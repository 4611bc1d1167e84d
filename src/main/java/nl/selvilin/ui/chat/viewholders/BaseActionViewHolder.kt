/*
 * Base holder for chat rows with an action button: it wires the button's click to the action type
 * and sets the button's enabled state. Subclasses call bindActionButton from their own bind.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import nl.selvilin.domain.model.chat.ActionType
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.CustomTabBuilder

open class BaseActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindActionButton(
        actionButton: MaterialButton,
        actionUrl: String?,
        type: ActionType?,
        isActionEnabled: Boolean,
        onActionClickListener: (ActionType) -> Unit
    ) {
        actionButton.setOnClickListener {
            // A null type, or any type not listed, makes the click do nothing.
            when (type) {
                ActionType.START_TRIAGE,
                ActionType.CONFIRM_PERSONAL_DATA,
                ActionType.CONFIRM_APPOINTMENT,
                ActionType.CREATE_APPOINTMENT -> {
                    onActionClickListener.invoke(type)
                }

                ActionType.SURVEY,
                ActionType.OPEN_DOCUMENT,
                ActionType.VIDEO_CHAT -> {
                    // URL types open the link first, then report the tap; a null URL skips the
                    // opening but still reports it.
                    launchActionUrl(actionUrl)
                    onActionClickListener.invoke(type)
                }

                else -> {}
            }
        }
        actionButton.isEnabled = isActionEnabled
    }

    fun launchActionUrl(url: String?) {
        url ?: return
        // Opens the link in a custom tab tinted with the tertiary action colour.
        CustomTabBuilder.openUrl(itemView.context, url, itemView.resources.getColor(R.color.mi_tertiary_action, null))
    }
}
