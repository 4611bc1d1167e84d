/*
 * Decides which navigation destination an onboarding user should see, and moves the stored
 * onboarding state forward. Steps come from a provider map keyed by OnboardingState, and each step
 * carries a step number, a navigation id, a next state and an optional requirement.
 * getUserCurrentStep turns the stored state into a destination. proceedToNextStep follows the
 * chain of next states through getNextStep, skips steps whose requirement fails, and saves the
 * chosen state before emitting its id. Trial eligibility (not insured and trial feature on) is
 * computed the same way in two places, and a consistency check runs at construction.
 */
package nl.selvilin.ui.onboarding

import android.util.Log

import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.Optional
import com.zenrelia.innolib.utils.TAG

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.model.onboarding.OnboardingStepRequirement
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.onboarding.GetBasicInfoUseCase
import nl.selvilin.domain.usecase.onboarding.GetOnboardingStateUseCase
import nl.selvilin.domain.usecase.onboarding.UpdateOnboardingStateUseCase
import nl.selvilin.domain.usecase.trial.HasTrialFeatureUseCase
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.model.OnboardingStep
import nl.selvilin.ui.utilities.extensions.usePushPopAnimation

import kotlin.text.trimIndent

internal class OnboardingNavigationHandler(
    private val onboardingStepsProvider: OnboardingStepsProvider,
    private val updateOnboardingStateUseCase: UpdateOnboardingStateUseCase,
    private val getOnboardingStateUseCase: GetOnboardingStateUseCase,
    private val getBasicInfoUseCase: GetBasicInfoUseCase,
    private val hasTrialFeatureUseCase: HasTrialFeatureUseCase,
    private val userProvider: UserProvider
) : OnboardingNavigationUtility {

    val onboardingSteps
        get() = onboardingStepsProvider.onboardingSteps

    override fun getUserCurrentStep(): Single<Int> {
        // The state is read synchronously while the Single is built, not when it is subscribed to.
        val onboardingState = getOnboardingStateUseCase()
        return when (onboardingState) {
            OnboardingState.FRESH_USER -> {
                // A fresh user goes to the step numbered 0. If no step has that number, the result
                // is an error Single rather than a default destination.
                getFirstStep()?.let {
                    Single.just(it.navigationId)
                } ?: Single.error(IllegalStateException("First onboarding step is not found for fresh users"))
            }

            // For a user who has finished onboarding, an uninsured user with the trial feature and
            // no stored trial email goes to trialSetupFragment. The same user with a stored email
            // goes home, as does an insured user or any user without the feature. A null isInsured
            // counts as not insured.
            OnboardingState.DONE -> {
                getBasicInfoUseCase()
                    .map { info ->
                        val isInsured = info.isInsured ?: false
                        val hasTrialFeature = hasTrialFeatureUseCase()
                        !isInsured && hasTrialFeature
                    }
                    .map { requiresTrialSetup ->
                        val isTrialEmailVerified = userProvider.getTrialUserEmail() != null
                        when {
                            requiresTrialSetup && isTrialEmailVerified -> R.id.homeFragment
                            requiresTrialSetup -> R.id.trialSetupFragment
                            else -> R.id.homeFragment
                        }
                    }
            }

            else -> {
                // Any other state uses its own step's navigation id. A state with no entry in the
                // map yields an error Single.
                onboardingSteps[onboardingState]
                    ?.navigationId
                    ?.let { Single.just(it) }
                    ?: Single.error(IllegalStateException("Current onboarding step navigationId is not found for step"))
            }
        }
    }

    override fun getUserCurrentState(): OnboardingState {
        return getOnboardingStateUseCase()
    }

    override suspend fun proceedToNextStepAsync(currentState: OnboardingState): Int =
        withContext(Dispatchers.IO) {
            // Blocks the IO thread until the Single emits. An error Single surfaces as an
            // exception thrown to the suspending caller.
            proceedToNextStep(currentState).blockingGet()
        }

    override fun shouldShowDemo(): Boolean {
        return getOnboardingStateUseCase() == OnboardingState.FRESH_USER
    }

    override fun finishDemo() {
        // getFirstState throws NoSuchElementException when no step has step number 0.
        updateCurrentState(getFirstState())
    }

    override fun getStepsNumber(): Int {
        // The total counts the map entries plus the provider's extraOnboardingSteps.
        return onboardingSteps.size + onboardingStepsProvider.extraOnboardingSteps
    }

    override fun getCurrentStepNumber(onboardingState: OnboardingState): Int {
        return onboardingSteps[onboardingState]
            ?.stepNumber
            ?: run {
                // Reports the failure and returns -3 instead of throwing, so callers receive a
                // sentinel value.
                AppCenterUtils.reportError(TAG, "Onboarding step number is not found for state")
                // Error value for an unknown step
                -3
            }
    }

    @Suppress("DEPRECATION")
    override fun getNavigationOptions(currentFragment: NavDestination?, animate: Boolean): NavOptions {
        return navOptions {
            if (animate) {
                usePushPopAnimation()
            }
            // Popping the current destination inclusively removes it from the back stack. When the
            // destination is null, nothing is popped.
            currentFragment?.id?.let {
                popUpTo(it) { inclusive = true }
            }
        }
    }

    fun getFirstStep(): OnboardingStep? {
        // Picks the first entry with step number 0 in the map's iteration order, or null if there
        // is none.
        return onboardingSteps.values.firstOrNull { it.stepNumber == 0 }
    }

    fun proceedToNextStep(currentState: OnboardingState): Single<Int> {
        return getNextStep(currentState)
            .map { nextStepOptional ->
                val navigationId: Int = R.id.homeFragment

                nextStepOptional.value?.let { nextStepPair ->
                    val (nextStateId, nextStep) = nextStepPair

                    // The state is saved inside map, so it happens on subscription and before the
                    // id is emitted.
                    updateCurrentState(nextStateId)

                    if (nextStateId != OnboardingState.DONE) {
                        nextStep.navigationId
                    } else {
                        navigationId
                    }
                } ?: run {
                    // When no further step exists, onboarding is marked DONE.
                    updateCurrentState(OnboardingState.DONE)
                    navigationId
                }
            }
    }

    fun updateCurrentState(onboardingState: OnboardingState) {
        updateOnboardingStateUseCase(onboardingState)
    }

    fun getFirstState(): OnboardingState {
        return onboardingSteps
            .filterValues { it.stepNumber == 0 }
            .keys
            .first()
    }

    fun getNextStep(state: OnboardingState): Single<Optional<Pair<OnboardingState, OnboardingStep>>> {
        // getValue throws when the current state has no step. On the first call, that exception
        // escapes synchronously instead of arriving as an error Single.
        val onboardingStep = onboardingSteps.getValue(state)
        // Example: for the chain A→B→C, where B needs a trial and the user is insured, B fails its
        // check, recursion starts from B, and (C, step C) is returned.
        val nextStep = onboardingSteps[onboardingStep.nextOnboardingState]
            ?: return Single.just(Optional.of<Pair<OnboardingState, OnboardingStep>>(null))

        return isRequirementSatisfied(nextStep.requirement).flatMap { isSatisfied ->
            if (isSatisfied) {
                Single.just(Optional.of(onboardingStep.nextOnboardingState to nextStep))
            } else {
                getNextStep(onboardingStep.nextOnboardingState)
            }
        }
    }

    fun isRequirementSatisfied(requirement: OnboardingStepRequirement?): Single<Boolean> {
        return when (requirement) {
            // A step with no requirement is always taken.
            null -> Single.just(true)

            OnboardingStepRequirement.NEEDS_TRIAL -> {
                // Uses the same eligibility rule as the DONE branch of getUserCurrentStep.
                getBasicInfoUseCase()
                    .map { info ->
                        val isInsured = info.isInsured ?: false
                        val hasTrialFeature = hasTrialFeatureUseCase()
                        !isInsured && hasTrialFeature
                    }
            }
        }
    }

    init {
        // Runs at construction, so both the provider and the trial use case are queried
        // immediately.
        checkTrialConsistency()
    }

    /**
     * Warns when the trial feature is enabled in the config but not in the onboarding steps,
     * or the other way around.
     */
    fun checkTrialConsistency() {
        val trialEnabledInConfig: Boolean = hasTrialFeatureUseCase()
        // Trial counts as enabled in onboarding when the steps map has a TRIAL_SETUP key.
        val trialEnabledInOnboarding: Boolean =
            onboardingSteps.keys.isNotEmpty() &&
                onboardingSteps.keys.contains(OnboardingState.TRIAL_SETUP)

        // A mismatch only logs a warning, and construction continues.
        if (trialEnabledInConfig != trialEnabledInOnboarding) {
            Log.w(
                TAG,
                """
                    For the trial feature to work properly,
                    it must be enabled or disabled consistently in both DomainConfigProvider and OnboardingStepsProvider.
                    You seem to have an inconsistency:
                    trialEnabledInConfig: $trialEnabledInConfig
                    trialEnabledInOnboarding: $trialEnabledInOnboarding
                """.trimIndent()
            )
        }
    }
}
