/*
 * Navigation from the advice screen to the Mirro details screen. It writes the same keys, with the
 * same default blogId of -1, that MirroDetailsFragmentArgs reads back.
 */
package nl.selvilin.selftest.selftest.advice

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

/**
 * The constructor is private, so actions are created only through the companion factory.
 */
class AdviceFragmentDirections private constructor() {
    private data class ActionAdviceFragmentToMirroDetailsFragment(
        val title: String,
        val description: String,
        val blogId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_adviceFragment_to_mirroDetailsFragment

        /**
         * Builds a new Bundle each time it is read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("blogId", blogId)
            }
    }

    companion object {
        fun actionAdviceFragmentToMirroDetailsFragment(
            title: String,
            description: String,
            blogId: Int = -1
        ): NavDirections = ActionAdviceFragmentToMirroDetailsFragment(title, description, blogId)
    }
}
