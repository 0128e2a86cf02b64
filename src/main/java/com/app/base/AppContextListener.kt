package com.app.base

import com.android.base.app.AppConfig
import com.app.base.voice.InAppVoiceManager

/**
 * When the app goes to the background, a reply still being read aloud stops.
 */
class AppContextListener : AppConfig.ContextListener {

    override fun onAppBackground() {
        InAppVoiceManager.getInstance().stop()
    }
}
