package cn.garbevel.module_creator.activity

import cn.garbevel.bxtapp.data.model.ConfigData
import com.android.sdk.cache.CacheTypeToken

/**
 * This concrete subclass fixes ConfigData as the type argument, whose .type is passed to
 * getEntity.
 */
internal class ConfigDataTypeToken: CacheTypeToken<ConfigData>()
