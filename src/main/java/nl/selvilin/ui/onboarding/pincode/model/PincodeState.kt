package nl.selvilin.ui.onboarding.pincode.model

/**
 * States of creating a pincode: enter it, enter it again, and either a mismatch or success.
 */
enum class PincodeState {
    INSERTING_PIN_CODE,
    CONFIRMING,
    MISMATCH,
    SUCCESS,
}
