package cn.garbevel.library.net.exception

import java.io.IOException

/**
 * There is no network, so the request was not made.
 */
class NetworkErrorException : IOException("network unavailable")
