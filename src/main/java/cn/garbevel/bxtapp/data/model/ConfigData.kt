/*
 * Holds the app configuration that Gson reads from JSON, with @SerializedName mapping snake_case
 * keys such as chat_cat and app_upgrade onto camelCase properties.
 */
package cn.garbevel.bxtapp.data.model

import com.app.base.data.models.User
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so ConfigData() builds an empty instance; appUpgrade alone is var
 * and can be replaced after parsing.
 */
data class ConfigData(
    @SerializedName("chat_cat") val chatCat: List<ChatCat> = emptyList(),
    val creation: List<CreationData> =  emptyList(),
    @SerializedName("personal_assistant") val personalAssistant: List<PersonalAssistant> =  emptyList(),
    val subscription: SubscriptionInfo?  = null,
    val user: User? = null,
    @SerializedName("start_guide") val startGuide: List<String>?  = null,
    @SerializedName("app_upgrade") var appUpgrade:UpgradeData? = null,
    val sk: SerialKey? = null,

    val isError: Boolean = false
)
