package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * A page of creation history: cursor "" starts at the newest, limit caps the count.
 */
data class AIRecordListRequest(
    val cursor: String,
    val limit: Int,
)
