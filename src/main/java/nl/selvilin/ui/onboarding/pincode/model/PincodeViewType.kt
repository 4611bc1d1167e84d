package nl.selvilin.ui.onboarding.pincode.model

/**
 * What the pincode screen is opened for.
 */
enum class PincodeViewType {
    SETTING_NEW_CODE,
    AUTHORIZING,
    CHANGING,
}
