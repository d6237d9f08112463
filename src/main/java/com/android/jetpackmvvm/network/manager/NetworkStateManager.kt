package com.android.jetpackmvvm.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.android.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Watches the default network through a ConnectivityManager callback and posts a NetState to
 * mNetworkStateCallback on each change: another network becoming the default, or the default one
 * being lost. The network in use when the watch starts is not reported.
 */
object NetworkStateManager {

    val mNetworkStateCallback = EventLiveData<NetState>()

    @Volatile
    private var currentNetwork: Network? = null

    private var registered = false

    fun register(context: Context) {
        if (registered) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        currentNetwork = manager.activeNetwork
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The callback first reports the network already in use; only a different one is
                // a change.
                if (network != currentNetwork) {
                    currentNetwork = network
                    mNetworkStateCallback.postValue(NetState(isSuccess = true))
                }
            }

            override fun onLost(network: Network) {
                // After a switch the old network's loss arrives late; it is no longer current.
                if (network == currentNetwork) {
                    currentNetwork = null
                    mNetworkStateCallback.postValue(NetState(isSuccess = false))
                }
            }
        })
        registered = true
    }
}
