package cn.garbevel.bxtapp.data.model

/**
 * 弹幕用户的会员信息；danMu 为展示时拼出的文字。
 */
data class UserVipInfo(
    var danMu: String = "",
    val desc: String = "",
)
