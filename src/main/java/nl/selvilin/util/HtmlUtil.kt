package nl.selvilin.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtil {

    /**
     * Renders HTML markup (bold, links, line breaks) as styled text.
     */
    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
