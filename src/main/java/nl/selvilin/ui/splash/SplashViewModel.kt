/*
 * Loads whether a pincode exists and the user's current onboarding step in parallel, then
 * publishes both together as one SplashTransitionModel through hasPincode. At the same time it
 * fetches and stores a notification token if none is saved yet. After a fixed delay it sets
 * doTransition to true. The Rx subscriptions go into the inherited disposables collection, and the
 * delay runs in viewModelScope.
 */
package nl.selvilin.ui.splash

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import nl.selvilin.domain.PincodeMigrationUseCase
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.util.FirebaseUtils

class SplashViewModel(hasPincodeUseCase: PincodeMigrationUseCase, private val onboardingNavigationHandler: OnboardingNavigationUtility, private val sessionRepository: SessionProvider) :
	BaseViewModel() {

	companion object {
		/**
		 * Delay in milliseconds, so doTransition turns true 2 seconds after the view model is
		 * created.
		 */
		private const val DELAY_TURN_OFF_SPLASH = 2000L
	}

	/**
	 * This stays null until both sources succeed. If either one fails, it stays null, because the
	 * error path only reports the exception.
	 */
	private val hasPincodeMutable = MutableStateFlow<SplashTransitionModel?>(null)
	val hasPincode: Flow<SplashTransitionModel?> = hasPincodeMutable

	/**
	 * Starts as false and is only ever set to true, once, by the delayed coroutine below.
	 */
	private val doTransitionMutable = MutableStateFlow(false)
	val doTransition: Flow<Boolean> = doTransitionMutable

	init {
		// zip waits for both Singles. The BiFunction writes the state flow as a side effect, so
		// the value is set before observeOn and is not moved to the main thread. The empty
		// onSuccess ignores the Unit result. For example, true and step 3 give
		// SplashTransitionModel(true, 3).
		disposables += Single.zip(
			hasPincodeUseCase(),
			onboardingNavigationHandler.getUserCurrentStep(),
			BiFunction { hasPincode: Boolean, onboardingStep: Int -> hasPincodeMutable.value = SplashTransitionModel(hasPincode, onboardingStep) }
		)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({}, { exception ->
				AppCenterUtils.reportException(exception)
			})

		// A token is fetched only when the stored one is null or empty, so an existing token is
		// never replaced here.
		if (sessionRepository.getNotificationToken().isNullOrEmpty()) {
			disposables += FirebaseUtils.getFirebaseToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ token ->
				sessionRepository.setNotificationToken(token)
			}, {
				// On failure no token is saved, so the next SplashViewModel created fetches again.
				AppCenterUtils.reportException(it)
			})
		}

		// Keep the splash screen visible for a fixed time before transitioning
		viewModelScope.launch {
			// If viewModelScope is cancelled during the delay, doTransition is never set to true.
			delay(DELAY_TURN_OFF_SPLASH)
			doTransitionMutable.value = true
		}
	}

	/**
	 * Delegates to the onboarding handler, so the splash screen and onboarding share the same
	 * navigation options for a destination.
	 */
	fun getNavOptions(destination: NavDestination): NavOptions {
		return onboardingNavigationHandler.getNavigationOptions(destination)
	}
}
