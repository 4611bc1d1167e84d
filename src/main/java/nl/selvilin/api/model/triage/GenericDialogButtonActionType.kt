/*
 * What a button of the server's popup dialog does when chosen.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
enum class GenericDialogButtonActionType {
    NEXT,
    GO_TO_CHAT,
    GO_TO_MAIN_SCREEN,
}
