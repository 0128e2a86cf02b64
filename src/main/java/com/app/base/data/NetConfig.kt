package com.app.base.data

import cn.garbevel.library.net.ErrorDataAdapter
import cn.garbevel.library.net.ErrorMessage
import cn.garbevel.library.net.exception.ApiErrorException
import com.app.base.AppContext
import com.app.base.R
import com.app.base.debug.EnvironmentRegistry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException

/**
 * The WeChat app key of the chosen "微信KEY" environment.
 */
val wxKey: String
    get() = EnvironmentRegistry.getSelected("微信KEY").getValue()

/**
 * An error answer carries code and msg but data of another shape: it is read again without its
 * data, so the caller sees the code and msg. A body that is no JSON object lets the parse error through.
 */
fun newErrorDataAdapter(): ErrorDataAdapter = object : ErrorDataAdapter {
    override fun createErrorDataStub(type: java.lang.reflect.Type, body: String): Any? {
        val json = try {
            JsonParser.parseString(body)
        } catch (e: Exception) {
            return null
        }
        if (json !is JsonObject || !json.has("code")) return null
        json.remove("data")
        return Gson().fromJson<Any>(json, type)
    }
}

/**
 * The user text of a failed request: the server's own message for an API error, the "network
 * unavailable" text for connection failures, the error's message otherwise.
 */
fun newErrorMessage(): ErrorMessage = object : ErrorMessage {
    override fun messageOf(throwable: Throwable): CharSequence {
        return when (throwable) {
            is ApiErrorException -> throwable.message
            is IOException -> AppContext.instance.getText(R.string.base_error_network_unavailable)
            else -> throwable.message ?: throwable.toString()
        }
    }
}
