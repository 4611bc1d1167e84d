/*
 * Builds the navigation actions that leave the origin screen. Each data class pairs a fixed action
 * id with a Bundle of its arguments. The companion functions are the only way to create them,
 * because the outer class cannot be instantiated. Each Bundle is built anew whenever arguments is
 * read, so it always reflects the current property values.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

/**
 * Navigation directions out of the origin screen. The keys match the receiving screens' Args.
 */
abstract class OriginSelectionFragmentDirections private constructor() {

    data class ActionOriginSelectionFragmentToGeneralCentersSelectionFragment(
        val originType: OriginType? = null
    ) : NavDirections {
        /**
         * The action id comes from the navigation graph. Navigating with it needs the origin
         * screen to be the current destination.
         */
        override val actionId: Int = R.id.action_originSelectionFragment_to_generalCentersSelectionFragment

        /**
         * A null originType is still written, so the key is present but holds null.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("originType", originType) }
    }

    data class ActionOriginSelectionFragmentToGeneralPracticeSelectionFragment(
        val isSelectionOptional: Boolean = false,
        val isPreviousButtonVisible: Boolean = true,
        val originType: OriginType? = null
    ) : NavDirections {
        /**
         * The defaults here give a mandatory selection with a visible previous button. The origin
         * screen overrides only isSelectionOptional.
         */
        override val actionId: Int = R.id.action_originSelectionFragment_to_generalPracticeSelectionFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isSelectionOptional", isSelectionOptional)
                putBoolean("isPreviousButtonVisible", isPreviousButtonVisible)
                // OriginType is an enum, and Kotlin enums are Serializable, so it can be stored
                // with putSerializable.
                putSerializable("originType", originType)
            }
    }

    data class ActionOriginSelectionFragmentToVacationCategorySelectionFragment(
        val originType: OriginType? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_originSelectionFragment_to_vacationCategorySelectionFragment

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("originType", originType) }
    }

    data class ActionOriginSelectionFragmentToUkrainianDestinationSelectionFragment(
        val originType: OriginType? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_originSelectionFragment_to_ukrainianDestinationSelectionFragment

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("originType", originType) }
    }

    data class ActionOriginSelectionFragmentToRegistrationFormFragment(
        val extraOnboardingInfo: ExtraOnboardingInfo,
        val isSkipped: Boolean = false
    ) : NavDirections {
        /**
         * This is the only action out of the origin screen that carries a Parcelable.
         * ExtraOnboardingInfo is non-null here.
         */
        override val actionId: Int = R.id.action_originSelectionFragment_to_registrationFormFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("extraOnboardingInfo", extraOnboardingInfo)
                putBoolean("isSkipped", isSkipped)
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers depend only on actionId and
         * arguments.
         */
        fun actionOriginSelectionFragmentToGeneralCentersSelectionFragment(originType: OriginType? = null): NavDirections =
            ActionOriginSelectionFragmentToGeneralCentersSelectionFragment(originType)

        fun actionOriginSelectionFragmentToGeneralPracticeSelectionFragment(
            isSelectionOptional: Boolean = false,
            isPreviousButtonVisible: Boolean = true,
            originType: OriginType? = null
        ): NavDirections =
            ActionOriginSelectionFragmentToGeneralPracticeSelectionFragment(isSelectionOptional, isPreviousButtonVisible, originType)

        fun actionOriginSelectionFragmentToVacationCategorySelectionFragment(originType: OriginType? = null): NavDirections =
            ActionOriginSelectionFragmentToVacationCategorySelectionFragment(originType)

        fun actionOriginSelectionFragmentToUkrainianDestinationSelectionFragment(originType: OriginType? = null): NavDirections =
            ActionOriginSelectionFragmentToUkrainianDestinationSelectionFragment(originType)

        fun actionOriginSelectionFragmentToRegistrationFormFragment(
            extraOnboardingInfo: ExtraOnboardingInfo,
            isSkipped: Boolean = false
        ): NavDirections = ActionOriginSelectionFragmentToRegistrationFormFragment(extraOnboardingInfo, isSkipped)
    }
}
