package cn.garbevel.bxtapp.launcher

import cn.garbevel.bxtapp.data.model.ConfigData
import com.google.gson.reflect.TypeToken

/**
 * Subclass so TypeToken keeps ConfigData's generic type for reading the cached config.
 */
class ConfigCache : TypeToken<ConfigData>()
