package cn.garbevel.library.net

/**
 * Turns an error from a request into the text shown to the user.
 */
interface ErrorMessage {
    fun messageOf(throwable: Throwable): CharSequence
}
