/*
 * Describes the navigation action from the trajectory list to the advice screen. The outer
 * constructor and the data class are both private, so the companion factory is the only way to
 * create one. arguments packs the values into a Bundle under fixed keys, which the destination
 * must read by the same names.
 */
package nl.selvilin.selftest.trajectory

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

@Suppress("ClassName")
abstract class TrajectoryListFragmentDirections private constructor() {
    private data class ActionTrajectoryListFragmentToAdviceFragment(
            val trajectoryId: Long,
            val canClose: Boolean = false,
            val barelyAdvice: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_trajectoryListFragment_to_adviceFragment

        /**
         * A new Bundle is built on each access. A null barelyAdvice is still written under its
         * key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("canClose", this.canClose)
            result.putLong("trajectory_id", this.trajectoryId)
            result.putString("barely_advice", this.barelyAdvice)
            return result
        }
    }

    companion object {
        fun actionTrajectoryListFragmentToAdviceFragment(
                trajectoryId: Long,
                canClose: Boolean = false,
                barelyAdvice: String? = null
        ): NavDirections = ActionTrajectoryListFragmentToAdviceFragment(trajectoryId, canClose,
                barelyAdvice)
    }
}
