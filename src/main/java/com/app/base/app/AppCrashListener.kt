package com.app.base.app

import com.android.base.app.AppConfig
import timber.log.Timber

/**
 * Logs an uncaught exception with its thread before the crash reporter takes it.
 */
class AppCrashListener : AppConfig.CrashListener {

    override fun onCrash(thread: Thread, throwable: Throwable) {
        Timber.e(throwable, "uncaught exception in thread %s", thread.name)
    }
}
