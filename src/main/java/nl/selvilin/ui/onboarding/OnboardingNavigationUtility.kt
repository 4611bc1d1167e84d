package nl.selvilin.ui.onboarding

import androidx.annotation.IdRes
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions

import io.reactivex.rxjava3.core.Single

import nl.selvilin.domain.model.onboarding.OnboardingState

/**
 * Where the user is in onboarding and where to go next (implemented by
 * [OnboardingNavigationHandler]).
 */
interface OnboardingNavigationUtility {

    /**
     * The destination id of the user's current step (home when onboarding is done).
     */
    fun getUserCurrentStep(): Single<Int>

    fun getUserCurrentState(): OnboardingState

    /**
     * Stores the step after [currentState] and returns its destination id.
     */
    @IdRes
    suspend fun proceedToNextStepAsync(currentState: OnboardingState): Int

    fun shouldShowDemo(): Boolean

    fun finishDemo()

    fun getStepsNumber(): Int

    fun getCurrentStepNumber(onboardingState: OnboardingState): Int

    fun getNavigationOptions(currentFragment: NavDestination?, animate: Boolean = true): NavOptions
}
