package nl.selvilin.selftest.selftest.model

/**
 * A problem area of the self test that the user can pick.
 */
data class ComplaintArea(val code: String, val title: String)
