package com.app.base.debug

import android.app.Application
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.app.base.data.addEnvironmentValues

/**
 * Start-up of the debug screens: registers the environments they switch between, and a launcher
 * shortcut that opens DebugActivity.
 */
object DebugTools {

    @JvmStatic
    fun init(application: Application) {
        addEnvironmentValues()
        ShortcutManagerCompat.addDynamicShortcuts(application, listOf(
            ShortcutInfoCompat.Builder(application, "debug")
                .setShortLabel("Debug")
                .setIntent(Intent(Intent.ACTION_VIEW).setClass(application, DebugActivity::class.java))
                .build()
        ))
    }
}
