/*
 * Wraps an image URL; instances come only from create, because the constructor is private.
 */
package com.android.base.imageloader

/**
 * An image at [url].
 */
class Source private constructor(val url: String) {

    companion object {
        @JvmStatic
        fun create(url: String): Source = Source(url)
    }
}
