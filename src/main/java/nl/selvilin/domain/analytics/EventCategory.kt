package nl.selvilin.domain.analytics

/**
 * The category an event is filed under. Each [EventKey] names its own.
 */
enum class EventCategory(val value: String) {
    ONBOARDING("onboarding"),
    REGISTRATION("registration"),
    PINCODE("pincode"),
    BIOMETRICS("biometrics"),
    PROFILE("profile"),
    CHAT("chat"),
    TRIAGE("triage"),
    APPOINTMENTS("appointments"),
    ONLINE_GP("online-gp"),
    SELF_TEST("self-test"),
    WIZARD("wizard"),
    REVIEW("review"),
    NOTIFICATION("notification"),
    OPEN_URL("open-url");

    companion object {
        fun getCategory(eventKey: EventKey): EventCategory = eventKey.category
    }
}
