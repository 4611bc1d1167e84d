/*
 * Opens a web address in a Custom Tab styled with the caller's toolbar colour and slide
 * animations, first adding https to addresses without a scheme. Launch failures are reported
 * rather than thrown, so the caller gets no signal when nothing opened.
 */
package nl.selvilin.ui.utilities

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.zenrelia.innolib.utils.AppCenterUtils
import nl.selvilin.ui.R

object CustomTabBuilder {

    fun openUrl(context: Context, url: String, @ColorInt toolbarColorInt: Int) {
        // An empty url opens nothing and reports nothing.
        if (url.isEmpty()) return

        val urlStringHttps =
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "https://$url"
            }

        val toolbarColors: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColorInt)
            .build()
        val customTabIntent = CustomTabsIntent.Builder()
            .setStartAnimations(
                context,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            .setExitAnimations(
                context,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .setDefaultColorSchemeParams(toolbarColors)
            .build()
        // Exceptions from launching, such as no activity being able to handle the intent, are
        // caught here and reported instead of reaching the caller.
        try {
            customTabIntent.launchUrl(context, Uri.parse(urlStringHttps))
        } catch (e: Exception) {
            AppCenterUtils.reportException(e, "Cannot open Mirrolink, Browser is not available!")
        }
    }

}
