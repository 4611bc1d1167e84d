package nl.selvilin.ui.onboarding.pincode.model

/**
 * States of entering the existing pincode.
 */
enum class PincodeLoginState {
    INSERTING_PIN_CODE,
    SUCCESS,
    FAILED_MULTIPLE_ATTEMPTS_LEFT,
    FAILED_ONE_ATTEMPT_LEFT,
    FAILED_NO_ATTEMPT_LEFT,
}
