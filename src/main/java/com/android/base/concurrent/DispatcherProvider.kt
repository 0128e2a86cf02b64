package com.android.base.concurrent

/**
 * The app's coroutine dispatcher provider, injected into the application.
 */
interface DispatcherProvider
