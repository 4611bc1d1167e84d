package nl.selvilin.ui.demo.model

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

/**
 * A page of the onboarding demo.
 */
sealed class DemoPage : Parcelable {

    /**
     * A page with a title, an image and a text.
     */
    @Parcelize
    data class DemoStep(
        @StringRes val titleResId: Int,
        @DrawableRes val drawableResId: Int,
        @StringRes val descriptionResId: Int,
        val isFillerImage: Boolean = false,
        val isTitleUseHeadingStyle: Boolean = false,
    ) : DemoPage()

    /**
     * The page where the app language is picked.
     */
    @Parcelize
    data class PickLanguageDemoStep(
        @StringRes val title: Int,
    ) : DemoPage()
}
