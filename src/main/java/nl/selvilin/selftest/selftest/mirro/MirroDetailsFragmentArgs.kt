/*
 * Navigation arguments for the Mirro details screen. Title and description are required, while
 * blogId falls back to -1.
 */
package nl.selvilin.selftest.selftest.mirro

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * blogId -1 means there is no Mirro module to open.
 */
data class MirroDetailsFragmentArgs(
    val title: String,
    val description: String,
    val blogId: Int = -1
) : NavArgs {
    /**
     * These keys must match fromBundle and the directions that open this screen.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("description", description)
        putInt("blogId", blogId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MirroDetailsFragmentArgs {
            bundle.classLoader = MirroDetailsFragmentArgs::class.java.classLoader
            // A missing title or description fails with IllegalArgumentException and the message
            // shown.
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            val description = requireNotNull(bundle.getString("description")) {
                "Required argument \"description\" is missing"
            }
            // An absent blogId reads as -1, the value meaning there is no module.
            return MirroDetailsFragmentArgs(title, description, bundle.getInt("blogId", -1))
        }
    }
}
