/*
 * Parcelable display settings for one creation entry: title, description, thumbnail, button text
 * and optional text and image configs.
 */
package cn.garbevel.bxtapp.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * thumb_url is var, so the thumbnail URL can change after construction.
 */
@Parcelize
data class CreatorConfig(
  val title: String = "",
  val desc: String = "",
  var thumb_url: String = "",
  val btn_title: String = "",
  val text_config: TextConfig? = null,
  val img_config: ImgConfig? = null
) : Parcelable
