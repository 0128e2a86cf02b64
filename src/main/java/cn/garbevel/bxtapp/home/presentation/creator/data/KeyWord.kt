/*
 * Holds one keyword string as an immutable value with data-class equality.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data

data class KeyWord(
    val word: String
)
