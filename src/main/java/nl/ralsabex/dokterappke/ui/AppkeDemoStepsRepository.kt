/*
 * Supplies the four demo pages of the introduction, each pairing a title, an illustration and a
 * description from app resources. The list is built inside a getter, so every read creates new
 * step objects in the same order.
 */
package nl.ralsabex.dokterappke.ui

import nl.ralsabex.dokterappke.R
import nl.selvilin.ui.demo.DemoStepsProvider
import nl.selvilin.ui.demo.model.DemoPage

class AppkeDemoStepsRepository : DemoStepsProvider {

    /**
     * Steps follow the resource suffixes 0 to 3, and none is marked as a filler image, so a filler
     * page needs a new entry with that flag set.
     */
    override val demoSteps: List<DemoPage.DemoStep>
        get() = listOf(
            DemoPage.DemoStep(
                titleResId = R.string.onboarding_title_0,
                drawableResId = R.drawable.ic_welcome,
                descriptionResId = R.string.onboarding_text_0,
                isFillerImage = false,
            ),
            DemoPage.DemoStep(
                titleResId = R.string.onboarding_title_1,
                drawableResId = R.drawable.ic_onboarding_1,
                descriptionResId = R.string.onboarding_text_1,
                isFillerImage = false,
            ),
            DemoPage.DemoStep(
                titleResId = R.string.onboarding_title_2,
                drawableResId = R.drawable.ic_onboarding_2,
                descriptionResId = R.string.onboarding_text_2,
                isFillerImage = false,
            ),
            DemoPage.DemoStep(
                titleResId = R.string.onboarding_title_3,
                drawableResId = R.drawable.ic_onboarding_3,
                descriptionResId = R.string.onboarding_text_3,
                isFillerImage = false,
            ),
        )
}
