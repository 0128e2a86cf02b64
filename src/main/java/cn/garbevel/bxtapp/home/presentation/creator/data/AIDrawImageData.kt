package cn.garbevel.bxtapp.home.presentation.creator.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One drawing request and its images (res_rel). errorCode/errorMsg are set by the view model
 * when the request failed (0 = success); selected is the list's selection state.
 */
@Parcelize
data class AIDrawImageData(
    val id: String = "",
    val prompt: String = "",
    val size: String = "",
    val image_count: Int = 0,
    val res_rel: MutableList<ImageData> = mutableListOf(),
    val ct: Long = 0,
    var selected: Boolean = false,
    val errorCode: Int = 0,
    val errorMsg: String = "",
) : Parcelable
