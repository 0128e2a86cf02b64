/*
 * Request body model whose only field, none, defaults to an empty string.
 */
package cn.garbevel.bxtapp.data.model

data class EmptyRequest(
    val none: String = ""
)
