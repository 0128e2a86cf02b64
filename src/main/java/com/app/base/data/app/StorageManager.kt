package com.app.base.data.app

import android.content.Context

/**
 * Hands out key-value storages, one SharedPreferences file each. The stable storage holds what
 * must outlive a session (flags, the cached config, the user).
 */
class StorageManager(private val context: Context) {

    private val stableStorage by lazy { newStorage("app_stable_storage", false) }

    fun stableStorage(): Storage = stableStorage

    /**
     * multiProcess opens the file so that other processes of the app see its writes.
     */
    @Suppress("DEPRECATION")
    fun newStorage(name: String, multiProcess: Boolean): Storage {
        val mode = if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
        return Storage(context.getSharedPreferences(name, mode))
    }
}
