/*
 * Builds the two navigation actions that leave the general-centers selection screen. One leads to
 * the general-practice selection screen and carries two flags, an optional chosen center and an
 * optional origin type. The other leads to a cancel/continue dialog and carries a title, a message
 * and a continue flag. Companion factory functions return each action as NavDirections. The
 * navigation controller reads actionId to pick the destination and arguments to fill its Bundle.
 * The keys written here are the ones GeneralPracticeSelectionFragmentArgs.fromBundle reads back.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

/**
 * The private constructor stops anyone from creating an instance, so the class only serves as a
 * namespace for the nested actions and the companion factories.
 */
abstract class GeneralCentersSelectionFragmentDirections private constructor() {

    /**
     * These defaults (false, true, null, null) match the ones GeneralPracticeSelectionFragmentArgs
     * falls back to when a key is missing, so both sides agree when nothing is passed.
     */
    data class ActionGeneralCentersSelectionFragmentToGeneralPracticeSelectionFragment(
        val isSelectionOptional: Boolean = false,
        val isPreviousButtonVisible: Boolean = true,
        val selectedCenter: GpSelectionItem? = null,
        val originType: OriginType? = null,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_generalCentersSelectionFragment_to_generalPracticeSelectionFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments. With all defaults it holds
                // isSelectionOptional=false, isPreviousButtonVisible=true and null object entries.
                val result = Bundle()
                result.putBoolean("isSelectionOptional", this.isSelectionOptional)
                result.putBoolean("isPreviousButtonVisible", this.isPreviousButtonVisible)
                // The branch depends on the declared class GpSelectionItem, not on the runtime
                // value, so a null selectedCenter is still written as a null entry under its key.
                // If the class were neither Parcelable nor Serializable, the key would be left out
                // and the reader would fall back to null.
                if (Parcelable::class.java.isAssignableFrom(GpSelectionItem::class.java)) {
                    result.putParcelable("selectedCenter", this.selectedCenter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GpSelectionItem::class.java)) {
                    result.putSerializable("selectedCenter", this.selectedCenter as Serializable?)
                }

                // The same class-based choice applies to OriginType. An enum counts as
                // Serializable, so it would take the putSerializable branch unless it also
                // implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OriginType::class.java)) {
                    result.putParcelable("originType", this.originType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OriginType::class.java)) {
                    result.putSerializable("originType", this.originType as Serializable?)
                }

                return result
            }
    }

    /**
     * There are no defaults here, so every caller must supply all three values.
     */
    data class ActionGeneralCentersSelectionFragmentToCancelContinueDialogFragment(
        val title: String,
        val message: String,
        val canContinue: Boolean,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_generalCentersSelectionFragment_to_cancelContinueDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("message", this.message)
                result.putBoolean("canContinue", this.canContinue)
                return result
            }
    }

    companion object {
        /**
         * The declared return type is the NavDirections interface, so callers pass the result to
         * navigation without depending on the concrete data class.
         */
        fun actionGeneralCentersSelectionFragmentToGeneralPracticeSelectionFragment(
            isSelectionOptional: Boolean = false,
            isPreviousButtonVisible: Boolean = true,
            selectedCenter: GpSelectionItem? = null,
            originType: OriginType? = null,
        ): NavDirections = ActionGeneralCentersSelectionFragmentToGeneralPracticeSelectionFragment(
            isSelectionOptional, isPreviousButtonVisible, selectedCenter,
            originType
        )

        fun actionGeneralCentersSelectionFragmentToCancelContinueDialogFragment(
            title: String,
            message: String,
            canContinue: Boolean,
        ): NavDirections =
            ActionGeneralCentersSelectionFragmentToCancelContinueDialogFragment(title, message, canContinue)
    }
}
