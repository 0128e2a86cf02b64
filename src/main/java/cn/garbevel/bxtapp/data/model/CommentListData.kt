/*
 * Holds a list of Comment entries, empty by default.
 */
package cn.garbevel.bxtapp.data.model

data class CommentListData(
    val comments: List<Comment> = emptyList()
)
