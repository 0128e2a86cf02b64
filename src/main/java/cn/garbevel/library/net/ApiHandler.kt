package cn.garbevel.library.net

import cn.garbevel.library.net.exception.ApiErrorException

/**
 * Sees every API error (non-zero code) before it reaches the caller's stream.
 */
interface ApiHandler {
    fun onApiError(exception: ApiErrorException)
}
