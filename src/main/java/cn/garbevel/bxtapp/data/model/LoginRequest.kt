package cn.garbevel.bxtapp.data.model

/**
 * 登录请求体
 */
data class LoginRequest(
    val code: String = "",
    val platform: Int = 0,
    val type: String = "bxd_app",
)
