package com.android.base.concurrent

/**
 * The app's Rx scheduler provider, injected into the view models that ask for one.
 */
interface SchedulerProvider
