package cn.garbevel.bxtapp.aichat.data

/**
 * @param del_all boolean 是否删除全部。
 * @param msg_ids string[] 需要删除的消息 id 数组
 */
data class AIChatDelMsgPostRequest(
    val del_all: Boolean = false,
    val msg_ids: List<String>,
)
