/*
 * Singleton for system-wide settings; its storage is created lazily through AppContext on first
 * access, and enabled starts false.
 */
package com.app.base.config

import com.app.base.AppContext

/**
 * 系统设置，不要把用户层面的设置放到这里来
 */
object AppSettings {

    /**
     * 存储名称
     */
    var storageName: String? = "bxdapp_store"

    /**
     * 本地存储
     */
    private val storage by lazy {
        AppContext.storageManager().newStorage(
            "AppSettings", false
        )
    }

    var enabled = false
}
