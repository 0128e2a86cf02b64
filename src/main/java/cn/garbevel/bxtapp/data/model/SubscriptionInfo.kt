package cn.garbevel.bxtapp.data.model

/**
 * 订阅页配置：套餐、用户评价、开通会员的用户（弹幕）。
 */
data class SubscriptionInfo(
    val packages: List<PackageInfo> = emptyList(),
    val comments: List<Comment> = emptyList(),
    val users: List<DanMuData> = emptyList(),
)
