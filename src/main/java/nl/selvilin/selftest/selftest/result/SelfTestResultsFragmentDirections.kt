/*
 * Navigation actions from the self-test result screen, one to the Mirro details screen and one to
 * the advice screen. Each writes the Bundle keys that the target's args class reads, so a key
 * rename must be made in both places.
 */
package nl.selvilin.selftest.selftest.result

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

class SelfTestResultsFragmentDirections private constructor() {
    private data class ActionSelfTestResultsFragmentToMirroDetailsFragment(
        val title: String,
        val description: String,
        val blogId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_selfTestResultsFragment_to_mirroDetailsFragment

        /**
         * Builds a new Bundle on every access.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("blogId", blogId)
            }
    }

    /**
     * trajectoryId has no default here. AdviceFragmentArgs treats -1 as no stored trajectory, and
     * barelyAdvice then holds the text to show.
     */
    private data class ActionSelfTestResultsFragmentToAdviceFragment(
        val trajectoryId: Long,
        val canClose: Boolean = false,
        val barelyAdvice: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_selfTestResultsFragment_to_adviceFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("trajectory_id", trajectoryId)
                putBoolean("canClose", canClose)
                // A null barelyAdvice is stored as a null string, which getString reads back as
                // null.
                putString("barely_advice", barelyAdvice)
            }
    }

    companion object {
        fun actionSelfTestResultsFragmentToMirroDetailsFragment(
            title: String,
            description: String,
            blogId: Int = -1
        ): NavDirections = ActionSelfTestResultsFragmentToMirroDetailsFragment(title, description, blogId)

        fun actionSelfTestResultsFragmentToAdviceFragment(
            trajectoryId: Long,
            canClose: Boolean = false,
            barelyAdvice: String? = null
        ): NavDirections = ActionSelfTestResultsFragmentToAdviceFragment(trajectoryId, canClose, barelyAdvice)
    }
}
