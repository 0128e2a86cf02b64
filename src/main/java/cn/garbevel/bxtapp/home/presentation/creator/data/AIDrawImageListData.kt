package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * A page of drawings, newest first; next_cursor continues when has_next.
 */
data class AIDrawImageListData(
    val items: List<AIDrawImageData> = emptyList(),
    val has_next: Boolean = false,
    val next_cursor: String = "",
)
