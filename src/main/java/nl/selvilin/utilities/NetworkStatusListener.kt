package nl.selvilin.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Follows whether the device has a network connection with internet access. It listens from
 * construction on.
 */
class NetworkStatusListener(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private val status = BehaviorSubject.createDefault(currentStatus())

    /**
     * Whether the device is online now.
     */
    val isConnected: Boolean
        get() = status.value == true

    /**
     * The online state, starting with the current one; repeated values are left out.
     */
    fun observeStatus(): Observable<Boolean> = status.distinctUntilChanged()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            status.onNext(true)
        }

        override fun onLost(network: Network) {
            status.onNext(currentStatus())
        }
    }

    init {
        connectivityManager?.registerDefaultNetworkCallback(callback)
    }

    private fun currentStatus(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
