/*
 * Payload of a send request, holding the prompt text along with its limit and seq values.
 */
package cn.garbevel.bxtapp.aichat.data

data class AIChatSendData(
    val limit: Int,
    val prompt: String,
    val seq: Int,
)
