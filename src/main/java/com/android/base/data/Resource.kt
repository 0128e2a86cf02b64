package com.android.base.data

/**
 * The outcome of a load that failed with [error].
 */
class Resource<T> private constructor(val error: Throwable?) {

    fun isError(): Boolean = error != null

    companion object {

        @JvmStatic
        fun <T> error(error: Throwable): Resource<T> = Resource(error)
    }
}
