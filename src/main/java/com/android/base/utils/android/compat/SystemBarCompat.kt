/*
 * Lets an activity's content draw behind a transparent status bar by changing window flags and
 * system UI visibility.
 */
package com.android.base.utils.android.compat

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object SystemBarCompat {

    /**
     * Makes the status bar transparent and lays the content out behind it.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        // statusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is clear and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The existing flags are or-ed in and kept. LAYOUT_FULLSCREEN puts the content under the
        // status bar, and LAYOUT_STABLE keeps the insets the same when bars hide.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
