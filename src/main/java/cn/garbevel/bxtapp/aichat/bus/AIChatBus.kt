/*
 * A single LiveBus for AI chat events, and the private constructor keeps instance the only one.
 */
package cn.garbevel.bxtapp.aichat.bus

import com.android.base.app.aac.LiveBus

class AIChatBus private constructor()  : LiveBus() {

    companion object {

        @JvmStatic
        val instance = AIChatBus()
    }
}
