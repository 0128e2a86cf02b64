/*
 * Gives Gson the ConfigData type for deserializing stored config.
 */
package cn.garbevel.bxtapp.home.presentation.creator

import cn.garbevel.bxtapp.data.model.ConfigData
import com.google.gson.reflect.TypeToken

class ConfigDataTypeToken : TypeToken<ConfigData>()
