/*
 * Captures the generic type ConfigData as a Gson TypeToken for reading stored JSON.
 */
package cn.garbevel.module_creator.activity

import cn.garbevel.bxtapp.data.model.ConfigData
import com.google.gson.reflect.TypeToken

internal class ConfigDataTypeToken: TypeToken<ConfigData>()
