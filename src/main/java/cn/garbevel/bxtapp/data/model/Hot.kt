package cn.garbevel.bxtapp.data.model

/**
 * 套餐角标
 */
data class Hot(
    val title: String = "",
)
