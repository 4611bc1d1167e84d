// Stand-in for com.zenrelia.innolib.data.UserAgentParameters (the maker's own library, not published
// anywhere): what the app puts in its User-Agent header.
package com.zenrelia.innolib.data

data class UserAgentParameters(
    val application: String,
    val version: String,
)
