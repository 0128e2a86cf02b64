package com.app.base.debug

import android.app.Application
import com.app.base.data.addEnvironmentValues

/**
 * Start-up of the debug screens: registers the environments they switch between.
 */
object DebugTools {

    @JvmStatic
    fun init(application: Application) {
        addEnvironmentValues()
    }
}
