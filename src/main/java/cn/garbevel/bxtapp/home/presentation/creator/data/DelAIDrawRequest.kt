package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * ids are image ids; a drawing whose images are all deleted goes too.
 */
data class DelAIDrawRequest(
    val ids: List<String>,
)
