// Stand-in for org.matomo.sdk.TrackMe (matomo-sdk-android, served only by JitPack, not by the registry):
// one tracking hit, as the Matomo tracking API's query parameters.
package org.matomo.sdk

class TrackMe {
    private val parameters = LinkedHashMap<String, String>()

    fun set(key: String, value: String?): TrackMe {
        if (value == null) parameters.remove(key) else parameters[key] = value
        return this
    }

    fun get(key: String): String? = parameters[key]

    fun toMap(): Map<String, String> = LinkedHashMap(parameters)

    override fun toString(): String = parameters.toString()
}
