package cn.garbevel.bxtapp.data.model

/**
 * 套餐项
 */
data class PackageInfo(
    val title: String = "",
    /** 零售价 */
    val price: Int = 0,
    /** 划线价 */
    val market_price: Int = 0,
    val desc: String = "",
    val ty: Int = 0,
    val hot: Hot? = null,
)
