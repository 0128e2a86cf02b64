package cn.garbevel.bxtapp.aichat.data

/**
 * A page of messages (send_msg: the sent message and the reply). errorCode/errorMsg are set by
 * the view model when the request failed (0 = success).
 */
data class MessageData(
    val items: List<Message> = emptyList(),
    val has_next: Boolean = false,
    val next_cursor: String = "",
    val errorCode: Int = 0,
    val errorMsg: String = "",
)
