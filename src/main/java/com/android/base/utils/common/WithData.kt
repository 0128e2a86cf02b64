package com.android.base.utils.common

/**
 * The branch of a condition that produced [data]; [Otherwise] is the branch that produced nothing.
 */
class WithData<T>(val data: T)
