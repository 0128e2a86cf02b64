package cn.garbevel.bxtapp.data.model

import com.app.base.data.models.User

/**
 * 登录响应的 data 字段。
 */
data class LoginResponseData(
    val token: String = "",
    val user: User? = null,
)
