package com.app.base.data.api

/**
 * The envelope of every API answer: code 0 means success, msg tells why otherwise, data is the
 * payload.
 */
data class HttpResult<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
)
