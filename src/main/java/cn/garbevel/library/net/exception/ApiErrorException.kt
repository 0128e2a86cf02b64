package cn.garbevel.library.net.exception

/**
 * The server answered with a non-zero code; code and message are the answer's code and msg.
 */
class ApiErrorException(val code: Int, override val message: String) : Exception(message)
