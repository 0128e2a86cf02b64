package com.app.base.app

/**
 * The app's [AppPrefs], one per application component.
 */
class AppErrorHandler : AppPrefs
