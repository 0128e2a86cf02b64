/*
 * Carries the ids of the articles to delete in one call.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data

data class DelArticleRequest(
    val ids: List<String>,
)
