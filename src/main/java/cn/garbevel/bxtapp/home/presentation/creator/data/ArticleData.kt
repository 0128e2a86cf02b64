package cn.garbevel.bxtapp.home.presentation.creator.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A written article; ct is its creation time in epoch milliseconds, selected the list's
 * selection state.
 */
@Parcelize
data class ArticleData(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val ct: Long = 0,
    var selected: Boolean = false,
) : Parcelable
