package nl.selvilin.ui.onboarding.pincode.bioAuth

/**
 * What the device's strong biometrics allow.
 */
enum class BioState {
    SUCCESS,
    MIGHT_WORK,
    NOT_AVAILABLE,
    CAN_BE_ENABLED,
}
