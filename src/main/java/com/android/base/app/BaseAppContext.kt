/*
 * Chains a new default uncaught-exception handler in front of the existing one, so AppConfig's
 * crash listener hears of a crash first and the earlier handler still runs afterwards. Lifecycle
 * callbacks count how many activities are started, and the context listener is told once that
 * count falls to zero.
 */
package com.android.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.base.utils.BaseUtils

/**
 * Application base: hands itself to [BaseUtils], reports crashes and the move to the background to the listeners
 * set in [AppConfig].
 */
open class BaseAppContext : Application() {

    /**
     * Number of activities started and not yet stopped.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        BaseUtils.init(this)
        // Read before the replacement is installed, so the earlier handler's own crash handling
        // still runs.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            AppConfig.crashListener?.onCrash(thread, throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                // The count is decremented before the comparison, so with one started activity
                // this stop brings it to 0 and reports the background.
                if (--startedActivities == 0) {
                    AppConfig.contextListener?.onAppBackground()
                }
            }

            // Required by the interface; these callbacks play no part in the count.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
