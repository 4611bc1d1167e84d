package nl.selvilin.ui.onboarding.pincode.bioAuth

/**
 * What the biometrics screen is opened for.
 */
enum class BioViewType {
    SETTING,
    CHANGING,
    MIGRATION,
}
