/*
 * Request body for AIChatApi.loadMsg, carrying ty, cursor and limit.
 */
package cn.garbevel.bxtapp.aichat.data

data class AIChatLoadMsgPostRequest(
    val ty: Int,
    val cursor: String,
    val limit: Int,
)
