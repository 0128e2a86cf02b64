/*
 * Request body for AIChatApi.sendMsg that pairs ty with the AIChatSendData payload.
 */
package cn.garbevel.bxtapp.aichat.data

data class AIChatSendPostRequest(
    val ty: Int,
    val data: AIChatSendData,
)
