/*
 * Drives the pincode screen through a single state flow of PinCodeRequestMode (Login, Create or
 * Change). onInsertPinCode sends each entered code to the step function for the current mode,
 * which checks it with AppLock, updates the stored incorrect-attempt counter and returns the next
 * state. Error alerts go through a buffered channel, so they still reach a collector that
 * subscribes later. setModeFromType switches away from the default Login mode, and five wrong
 * entries lead to FAILED_NO_ATTEMPT_LEFT.
 */
package nl.selvilin.ui.onboarding.pincode

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.max
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.AppLock
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.analytics.EventParam
import nl.selvilin.domain.usecase.WipeAppUseCase
import nl.selvilin.domain.usecase.onboarding.GetUserPincodeIncorrectAttemptsUseCase
import nl.selvilin.domain.usecase.onboarding.UpdateUserPincodeIncorrectAttemptStateUseCase
import nl.selvilin.domain.usecase.onboarding.bio.GetBioAuthEnabledUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.pincode.model.PinCodeRequestMode
import nl.selvilin.ui.onboarding.pincode.model.PincodeLoginState
import nl.selvilin.ui.onboarding.pincode.model.PincodeState
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

class PincodeViewModel(
    getBioAuthEnabledUseCase: GetBioAuthEnabledUseCase,
    private val getUserPincodeIncorrectAttemptsUseCase: GetUserPincodeIncorrectAttemptsUseCase,
    private val updateUserPincodeIncorrectAttemptStateUseCase: UpdateUserPincodeIncorrectAttemptStateUseCase,
    private val wipeAppUseCase: WipeAppUseCase,
    private val appLock: AppLock,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {
    /**
     * Read once when the ViewModel is built and not refreshed afterwards.
     */
    val isBioEnabled = getBioAuthEnabledUseCase()
    /**
     * The getter queries the use case on every access, so checks made after incrementAttempt see
     * the new count.
     */
    val incorrectAttemptsCount get() = getUserPincodeIncorrectAttemptsUseCase.invoke()

    /**
     * Holds the previous entry in the create steps, so the confirmation entry can be compared with
     * it.
     */
    private var lastInsertedPinCode: String = ""
    /**
     * Stores the last login entry, even a wrong one, and in Change mode it is passed as the old
     * code to changePincode.
     */
    private var lastLoggedInPinCode: String = ""

    // Channel(Int.MAX_VALUE) gives an unlimited buffer.
    // This allows to emit events at runtime when nothing is collecting them,
    // and the events will be consumed when a collector start listening to the events.
    // Used to show alerts on this state.
    private val isShowingErrorStateMutable: Channel<Boolean> = Channel(Int.MAX_VALUE)
    val isShowingErrorState: Flow<Boolean> = isShowingErrorStateMutable.receiveAsFlow()

    /**
     * The starting state comes from the stored counter, so a user who is already locked out opens
     * directly in FAILED_NO_ATTEMPT_LEFT.
     */
    private val modeMutable = MutableStateFlow<PinCodeRequestMode>(PinCodeRequestMode.Login(getInitialLoginState()))
    val mode: StateFlow<PinCodeRequestMode> = modeMutable

    fun setModeFromType(type: PincodeViewType) {
        modeMutable.value = when (type) {
            PincodeViewType.SETTING_NEW_CODE -> PinCodeRequestMode.Create(PincodeState.INSERTING_PIN_CODE)
            PincodeViewType.AUTHORIZING -> PinCodeRequestMode.Login(getInitialLoginState())
            PincodeViewType.CHANGING -> PinCodeRequestMode.Change(PincodeLoginState.INSERTING_PIN_CODE, PincodeState.INSERTING_PIN_CODE)
        }
    }

    fun onInsertPinCode(pinCode: String) {
        when (val mode = mode.value) {
            PinCodeRequestMode.Loading -> {
                error("Can't be loading while inserting pincode")
            }
            is PinCodeRequestMode.Login -> {
                modeMutable.value = PinCodeRequestMode.Login(getNextLoginState(pinCode))
            }
            is PinCodeRequestMode.Create -> {
                modeMutable.value = PinCodeRequestMode.Create(getNextCreateState(mode.state, pinCode))
            }
            is PinCodeRequestMode.Change -> {
                handleChangePinCodeStateOnInsertPinCode(mode, pinCode)
            }
        }
    }

    fun wipeDatabase() {
        // Success does nothing here, and a failure is only reported to AppCenter.
        disposables += wipeAppUseCase.invoke(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { exception ->
                AppCenterUtils.reportException(exception)
            })
    }

    fun bioAuthSuccess() {
        // Marks login as successful without calling checkPinCode and without resetting the attempt
        // counter.
        modeMutable.value = PinCodeRequestMode.Login(PincodeLoginState.SUCCESS)
    }

    fun trackPincodeFailedEvent() {
        val event = AnalyticsEvent(
            eventKey = EventKey.PincodeWrongEnter,
            params = *arrayOf(EventParam.ATTEMPTS to incorrectAttemptsCount.toFloat())
        )

        trackEvent(event)
    }

    fun incorrectAttemptsBeforeLockoutCount(): Int {
        // The limit is five: for example, 3 wrong attempts leaves 2, and a count above 5 is
        // clamped to 0.
        return max(0, 5 - incorrectAttemptsCount)
    }

    fun canStillAttempt(): Boolean {
        return incorrectAttemptsCount < 5
    }

    fun hasFailedAttempts(): Boolean {
        // A count of 0 means no failures and 5 or more means locked, so only 1 to 4 counts as
        // failed but still open.
        return incorrectAttemptsCount in 1..4
    }

    fun incrementAttempt() {
        updateUserPincodeIncorrectAttemptStateUseCase.invoke(incorrectAttemptsCount + 1)
    }

    fun resetInCorrectAttemptsCounter() {
        updateUserPincodeIncorrectAttemptStateUseCase.invoke(0)
    }

    fun hasOneIncorrectAttemptLeft(): Boolean {
        return incorrectAttemptsCount == 4
    }

    fun showPincodeError() {
        // The channel is unlimited, so trySend does not fail because of capacity.
        isShowingErrorStateMutable.trySend(true)
    }

    fun getInitialLoginState(): PincodeLoginState {
        // The order matters, because the lockout check must run before the narrower checks; for
        // example, a count of 4 yields FAILED_ONE_ATTEMPT_LEFT.
        return when {
            !canStillAttempt() -> PincodeLoginState.FAILED_NO_ATTEMPT_LEFT
            hasOneIncorrectAttemptLeft() -> PincodeLoginState.FAILED_ONE_ATTEMPT_LEFT
            hasFailedAttempts() -> PincodeLoginState.FAILED_MULTIPLE_ATTEMPTS_LEFT
            else -> PincodeLoginState.INSERTING_PIN_CODE
        }
    }

    fun getNextLoginState(lastLoggedInPinCode: String): PincodeLoginState {
        val isWrongPinCode = !checkPinCode(lastLoggedInPinCode)

        // The counter is raised before the branches below so they see the new value: at count 3 a
        // wrong code gives 4 and FAILED_ONE_ATTEMPT_LEFT with an error, and at count 4 it gives 5
        // and FAILED_NO_ATTEMPT_LEFT with no error alert.
        if (isWrongPinCode) incrementAttempt()

        this.lastLoggedInPinCode = lastLoggedInPinCode

        return when {
            !isWrongPinCode -> {
                resetInCorrectAttemptsCounter()
                PincodeLoginState.SUCCESS
            }
            !canStillAttempt() -> PincodeLoginState.FAILED_NO_ATTEMPT_LEFT
            hasOneIncorrectAttemptLeft() -> {
                showPincodeError()
                PincodeLoginState.FAILED_ONE_ATTEMPT_LEFT
            }
            canStillAttempt() -> {
                showPincodeError()
                PincodeLoginState.FAILED_MULTIPLE_ATTEMPTS_LEFT
            }
            else -> PincodeLoginState.FAILED_NO_ATTEMPT_LEFT
        }
    }

    fun getNextCreateState(state: PincodeState, lastInsertedPinCode: String): PincodeState {
        val nextState = when (state) {
            PincodeState.INSERTING_PIN_CODE, PincodeState.MISMATCH -> PincodeState.CONFIRMING
            PincodeState.CONFIRMING -> {
                val isSuccess = this.lastInsertedPinCode == lastInsertedPinCode
                if (isSuccess) {
                    // mode.value still holds the old mode, because callers assign the result only
                    // after this returns, so in Change mode the login entry is used as the old
                    // code.
                    if (mode.value is PinCodeRequestMode.Create) {
                        appLock.createPincode(lastInsertedPinCode)
                    } else {
                        appLock.changePincode(lastLoggedInPinCode, lastInsertedPinCode)
                    }

                    PincodeState.SUCCESS
                } else {
                    showPincodeError()
                    PincodeState.MISMATCH
                }
            }
            PincodeState.SUCCESS -> error("No step after success")
        }

        this.lastInsertedPinCode = lastInsertedPinCode

        return nextState
    }

    fun handleChangePinCodeStateOnInsertPinCode(change: PinCodeRequestMode.Change, pinCode: String) {
        // Change mode runs the login stage first, and entries move on to the create steps only
        // after login reaches SUCCESS; until then the create state stays INSERTING_PIN_CODE.
        modeMutable.value = if (change.loginState == PincodeLoginState.SUCCESS) {
            PinCodeRequestMode.Change(
                PincodeLoginState.SUCCESS,
                getNextCreateState(change.createState, pinCode)
            )
        } else {
            PinCodeRequestMode.Change(
                getNextLoginState(pinCode),
                PincodeState.INSERTING_PIN_CODE
            )
        }
    }

    fun checkPinCode(loginPinCode: String): Boolean {
        // Whether the code is correct is decided solely by the result of appLock.unlock.
        return appLock.unlock(loginPinCode)
    }

    companion object
}
