package cn.garbevel.bxtapp.data.model

/**
 * 套餐列表 data
 */
data class PackageListData(
    val packageInfo: List<PackageInfo> = emptyList(),
)
