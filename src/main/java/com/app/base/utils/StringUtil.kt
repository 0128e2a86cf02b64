package com.app.base.utils

import java.security.MessageDigest

object StringUtil {

    /**
     * Lower-case hex MD5 of text's UTF-8 bytes.
     */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }

    /**
     * The current time in milliseconds.
     */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
