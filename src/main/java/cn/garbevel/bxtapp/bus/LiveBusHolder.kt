/*
 * Holds the single app-wide LiveBus, exposed to Java as a static field.
 */
package cn.garbevel.bxtapp.bus

import com.android.base.app.aac.LiveBus

/**
 * 应用内 [LiveBus] 单例。
 */
class LiveBusHolder private constructor() : LiveBus() {
    companion object {
        @JvmField
        val INSTANCE = LiveBusHolder()
    }
}
