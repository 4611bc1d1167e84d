/*
 * Enumerates triage actions, each constant carrying an identical wire string.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
enum class TriageActionType(val actionType: String) {
    NEXT("NEXT"),
    SKIP_NEXT("SKIP_NEXT"),
    ASK_FOR_CHAT("ASK_FOR_CHAT"),
    UNAUTHORIZED("UNAUTHORIZED"),
    FINISH_TO_HOME("FINISH_TO_HOME"),
    FINISH_EHIC("FINISH_EHIC"),
    FINISH("FINISH");

    companion object {
        /**
         * Exact, case-sensitive match; an unknown string throws NoSuchElementException.
         */
        fun fromType(type: String) =
            TriageActionType.values().first { it.actionType == type }
    }
}
