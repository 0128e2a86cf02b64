package cn.garbevel.bxtapp.aichat.data

/**
 * One chat message. fuid is the sender (the user's user_id for the user's own messages); seq
 * orders a conversation on the server. Ids starting with "local_" exist only on the device.
 * sendState false marks a failed send; the is* flags are UI state (loading placeholder,
 * multi-select mode, selected, voice playing).
 */
data class Message(
    val msg_id: String = "",
    val type: Int = 0,
    val content: String = "",
    val fuid: String = "",
    val to: String = "",
    val seq: Int = 0,
    var sendState: Boolean = true,
    var isLoadingMsg: Boolean = false,
    var isSelectState: Boolean = false,
    var isSelected: Boolean = false,
    var isPlayVoiceIng: Boolean = false,
)
