package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * A page of articles, newest first; next_cursor continues when has_next.
 */
data class ArticleListData(
    val items: List<ArticleData> = emptyList(),
    val has_next: Boolean = false,
    val next_cursor: String = "",
)
