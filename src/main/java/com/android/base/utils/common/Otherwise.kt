package com.android.base.utils.common

/**
 * The branch of a condition that produced no data (see [WithData]).
 */
object Otherwise
