/*
 * Chat category record; every field defaults to zero or empty string.
 */
package cn.garbevel.bxtapp.data.model

data class ChatCat(
    val ty: Int = 0,
    val name: String = "",
    val prompt: String = "",
    val content: String = "",
    val thumb_url: String = ""
)
