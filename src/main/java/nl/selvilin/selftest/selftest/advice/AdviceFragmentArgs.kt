/*
 * Navigation arguments for the advice screen, carried in a Bundle whose keys toBundle and
 * fromBundle must keep identical.
 */
package nl.selvilin.selftest.selftest.advice

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * trajectoryId -1 means no stored trajectory; barelyAdvice is then the advice text to show.
 */
data class AdviceFragmentArgs(
    val trajectoryId: Long = -1L,
    val canClose: Boolean = false,
    val barelyAdvice: String? = null
) : NavArgs {
    /**
     * Writes all three values, defaults included, so fromBundle reads them back unchanged.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putLong("trajectory_id", trajectoryId)
        putBoolean("canClose", canClose)
        putString("barely_advice", barelyAdvice)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdviceFragmentArgs {
            bundle.classLoader = AdviceFragmentArgs::class.java.classLoader
            // Keys that are missing fall back to the constructor defaults: id -1, canClose false
            // and advice null.
            return AdviceFragmentArgs(
                trajectoryId = bundle.getLong("trajectory_id", -1L),
                canClose = bundle.getBoolean("canClose", false),
                barelyAdvice = bundle.getString("barely_advice")
            )
        }
    }
}
