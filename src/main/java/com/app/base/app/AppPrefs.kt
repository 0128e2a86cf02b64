package com.app.base.app

/**
 * The app-wide object the component hands to screens that ask for the app's preferences
 * (bound to [AppErrorHandler]).
 */
interface AppPrefs
