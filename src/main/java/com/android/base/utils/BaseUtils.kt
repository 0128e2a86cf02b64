/*
 * Keeps the Application passed to init for app-wide helpers. init must run before getAppContext or
 * getDisplayMetrics; otherwise the lateinit field throws UninitializedPropertyAccessException.
 */
package com.android.base.utils

import android.app.Application
import android.util.DisplayMetrics

/**
 * Holds the Application for helpers that need a context.
 */
object BaseUtils {

    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getAppContext(): Application = application

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = application.resources.displayMetrics
}
