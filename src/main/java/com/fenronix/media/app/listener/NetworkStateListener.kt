/*
 * Hands connection-state reports from any thread to onNetworkState on the Android main thread; the
 * state is normally one of the string constants below.
 */
package com.fenronix.media.app.listener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

interface NetworkStateListener {

    /**
     * The empty default body means implementers override only this method.
     */
    fun onNetworkState(state: String,msg:String?) {}

    // Re-delivers the state change to onNetworkState on the main thread
    fun onNetwork(state: String,msg:String?) {
        // A Pair carries state and msg together as one emission.
        Observable.just(Pair(state,msg))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNetworkState(it.first,it.second)
            }
    }

    /**
     * Nothing checks that a passed state is one of these values.
     */
    companion object{
        const val EVENT_CONNECT = "EVENT_CONNECT"
        const val EVENT_DISCONNECT = "EVENT_DISCONNECT"
        const val EVENT_RECONNECT_FAILED = "EVENT_RECONNECT_FAILED"
        const val EVENT_RECONNECTING = "EVENT_RECONNECTING"
        const val EVENT_RECONNECT = "EVENT_RECONNECT"
        const val EVENT_CONNECTING = "EVENT_CONNECTING"
        const val EVENT_CONNECT_TIMEOUT = "EVENT_CONNECT_TIMEOUT"
        const val EVENT_CONNECT_ERROR = "EVENT_CONNECT_ERROR"
    }
}
