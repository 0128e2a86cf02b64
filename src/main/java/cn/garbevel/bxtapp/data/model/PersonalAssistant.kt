package cn.garbevel.bxtapp.data.model

/**
 * 个人助理信息
 */
data class PersonalAssistant(
    val ty: Int = 2000,
    val title: String = "",
    val btn_title: String = "",
    val desc: String = "",
    val hurl: String = "",
    val prompt: String = "",
    val content: String = "",
)
