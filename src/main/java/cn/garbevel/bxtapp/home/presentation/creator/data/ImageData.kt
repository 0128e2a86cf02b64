package cn.garbevel.bxtapp.home.presentation.creator.data

import android.net.Uri
import android.os.Parcelable
import com.app.base.data.api.MixMedia
import kotlinx.android.parcel.Parcelize

/**
 * One drawn image. state 5: still drawing, 9: failed, otherwise done (url and thumb_url set).
 */
@Parcelize
data class ImageData(
    val id: String = "",
    val url: String = "",
    val thumb_url: String = "",
    val state: Int = 0,
    var selected: Boolean = false,
) : Parcelable

/**
 * The image as a gallery item.
 */
fun ImageData.toMixMedia(): MixMedia = MixMedia(Uri.parse(url), Uri.parse(thumb_url))
