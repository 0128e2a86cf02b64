package com.android.base.concurrent

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Coroutine dispatchers for background work and for the main thread.
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun ui(): CoroutineDispatcher
}
