package cn.garbevel.bxtapp.data.model

/**
 * serial_k 数据
 */
data class SerialKey(
    val serial_k: String = "",
)
