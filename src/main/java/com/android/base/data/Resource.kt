package com.android.base.data

/**
 * The outcome of a load: [data] on success, [error] on failure.
 */
class Resource<T> private constructor(val data: T?, val error: Throwable?) {

    fun isSuccess(): Boolean = error == null

    fun isError(): Boolean = error != null

    companion object {

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(data, null)

        @JvmStatic
        fun <T> error(error: Throwable): Resource<T> = Resource(null, error)
    }
}
