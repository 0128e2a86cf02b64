package com.android.base.utils.android.config

import android.content.SharedPreferences

/**
 * Stages key/value pairs for [preferences] and writes them together with [commit].
 */
class ConfigBuilder(preferences: SharedPreferences) {

    private val editor = preferences.edit()

    fun put(key: String, value: String): ConfigBuilder {
        editor.putString(key, value)
        return this
    }

    /**
     * Writes the staged values synchronously.
     *
     * @return whether they were written.
     */
    fun commit(): Boolean = editor.commit()
}
