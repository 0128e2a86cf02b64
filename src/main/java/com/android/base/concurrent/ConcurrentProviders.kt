/*
 * Each call returns a new, member-less implementation of the provider interface; nothing is
 * cached.
 */
package com.android.base.concurrent

/**
 * The app's default [SchedulerProvider] and [DispatcherProvider].
 */
object ConcurrentProviders {

    @JvmStatic
    fun schedulerProvider(): SchedulerProvider = object : SchedulerProvider {}

    @JvmStatic
    fun dispatcherProvider(): DispatcherProvider = object : DispatcherProvider {}
}
