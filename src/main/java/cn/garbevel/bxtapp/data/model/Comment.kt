/*
 * Comment text paired with a DanMuData user; both fields have defaults.
 */
package cn.garbevel.bxtapp.data.model

data class Comment(
    val content: String = "",
    val user: DanMuData = DanMuData(),
)
