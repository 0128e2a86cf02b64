package com.android.base.concurrent

import io.reactivex.Scheduler

/**
 * Rx schedulers for background work and for the main thread.
 */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
