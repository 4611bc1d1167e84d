package nl.selvilin.ui.onboarding.model

/**
 * The gender choices of the forms; [gender] is the value sent to and read from the server.
 */
enum class Gender(val gender: String) {
    MALE("male"),
    FEMALE("female"),
    OTHER("other")
}
