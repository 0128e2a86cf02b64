package cn.garbevel.bxtapp.launcher

import cn.garbevel.bxtapp.data.model.ConfigData
import com.android.sdk.cache.TypeHolder

/**
 * Subclass so TypeHolder keeps ConfigData's generic type for reading the cached config.
 */
class ConfigCache : TypeHolder<ConfigData>()
