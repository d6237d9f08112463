package com.android.jetpackmvvm.network.manager

/**
 * A change of the phone's network: isSuccess is true when a network became the default one, false
 * when the default network was lost.
 */
class NetState(val isSuccess: Boolean = true)
