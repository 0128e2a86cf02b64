package com.app.base.data.app

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One key-value storage: booleans, strings and objects (stored as Gson JSON). Writes are
 * committed at once, so a restart right after them keeps them.
 */
@SuppressLint("ApplySharedPref")
class Storage(private val preferences: SharedPreferences) {

    private val gson = Gson()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }

    fun putObject(key: String, value: Any) {
        preferences.edit().putString(key, gson.toJson(value)).commit()
    }

    /**
     * The object stored under key read back as type; null when nothing is stored.
     */
    fun <T> getEntity(key: String, type: Type): T? {
        val json = preferences.getString(key, null) ?: return null
        return gson.fromJson<T>(json, type)
    }
}
