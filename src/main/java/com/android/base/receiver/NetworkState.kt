package com.android.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import cn.garbevel.library.net.utils.NetworkUtil
import com.android.base.utils.BaseUtils
import io.reactivex.Observable

/**
 * Whether the device is connected, as it changes.
 */
object NetworkState {

    /**
     * Emits the current connected state on subscription, then every change. The connectivity broadcast is
     * listened to while subscribed.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun observableState(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val context = BaseUtils.getAppContext()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(NetworkUtil.isConnected())
            }
        }
        emitter.onNext(NetworkUtil.isConnected())
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()
}
