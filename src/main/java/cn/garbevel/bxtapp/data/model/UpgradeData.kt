package cn.garbevel.bxtapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 版本更新信息：isUpgrade 为 true 时提示更新，isForce 为强制更新。
 */
data class UpgradeData(
    @SerializedName("is_upgrade") val isUpgrade: Boolean = false,
    @SerializedName("is_force") val isForce: Boolean = false,
    val desc: String = "",
    val url: String = "",
)
