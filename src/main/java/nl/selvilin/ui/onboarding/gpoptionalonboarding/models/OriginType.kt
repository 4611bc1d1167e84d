package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

/**
 * Where the user comes from, chosen on the origin screen; it decides which selection screens follow.
 */
enum class OriginType {
    GP,
    GP_CENTER,
    VACATION,
    OTHERS,
    UKRAINIAN
}
