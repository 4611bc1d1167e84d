package nl.selvilin.ui.onboarding.pincode.model

/**
 * The pincode screen's mode together with the state of its current step. Every entry makes a new
 * mode, and the modes are not data classes, so a repeated state (a second wrong pincode) is still
 * delivered by the view model's StateFlow.
 */
sealed class PinCodeRequestMode {
    object Loading : PinCodeRequestMode()

    class Login(val state: PincodeLoginState) : PinCodeRequestMode()

    class Create(val state: PincodeState) : PinCodeRequestMode()

    /**
     * The current pincode is checked first (loginState); once it succeeds the new one is created
     * (createState).
     */
    class Change(
        val loginState: PincodeLoginState,
        val createState: PincodeState,
    ) : PinCodeRequestMode()
}
