package com.app.base.data.api

/**
 * An answer that only says whether the action succeeded.
 */
data class SimpleResponse(
    val succeed: Boolean = false
)
