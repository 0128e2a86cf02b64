package cn.garbevel.bxtapp.data.model

/**
 * 订阅页顶部弹幕的用户列表
 */
data class VipTopData(
    val users: List<DanMuData>? = null,
)
