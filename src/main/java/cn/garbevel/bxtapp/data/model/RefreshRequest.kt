package cn.garbevel.bxtapp.data.model

/**
 * 刷新 token 请求体
 */
data class RefreshRequest(
    val token: String = "",
)
