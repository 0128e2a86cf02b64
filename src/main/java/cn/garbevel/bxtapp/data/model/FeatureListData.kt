package cn.garbevel.bxtapp.data.model

/**
 * 订阅页顶部：会员信息与开通会员的用户弹幕。
 */
data class FeatureListData(
    val vipTopData: VipTopData = VipTopData(),
)
