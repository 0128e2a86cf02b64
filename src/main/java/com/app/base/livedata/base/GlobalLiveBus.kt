package com.app.base.livedata.base

import com.android.base.app.aac.LiveBus

/**
 * The app-wide bus: events every screen may post or observe (e.g. "receiver_select_pop_dismiss").
 */
class GlobalLiveBus private constructor() : LiveBus() {

    companion object {

        @JvmStatic
        val instance = GlobalLiveBus()
    }
}
