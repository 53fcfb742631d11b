/*
 * Keeps a set of the Wi-Fi, VPN or cellular networks reported available and mirrors whether it is
 * non-empty into NetworkStateManager.connectionState. Once this callback is registered with
 * connectivityManager using networkRequest, onAvailable and onLost update the set and the flag
 * under one lock.
 */
package tech.belbedex.advertisingsdk.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import tech.belbedex.advertisingsdk.logger.SKLogger

class NetworkMonitoringUtil(context: Context) : ConnectivityManager.NetworkCallback() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * A network that has any one of these three transports satisfies the request; it does not need
     * all of them.
     */
    val networkRequest: NetworkRequest = NetworkRequest.Builder().apply {
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    }.build()
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds networks reported available and not yet lost, so losing one network while another
     * remains keeps the flag true.
     */
    private val availableNetworks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        SKLogger.logDebug("onAvailable() called: Connected to network")
        synchronized(availableNetworks) {
            availableNetworks.add(network)
            // Setting the flow inside the lock keeps its value in step with the set when callbacks
            // interleave.
            NetworkStateManager.connectionState.value = true
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        SKLogger.logDebug("onLost() called: Lost network connection")
        // The flag becomes false only when no matching network remains available.
        synchronized(availableNetworks) {
            availableNetworks.remove(network)
            NetworkStateManager.connectionState.value = availableNetworks.isNotEmpty()
        }
    }

}
