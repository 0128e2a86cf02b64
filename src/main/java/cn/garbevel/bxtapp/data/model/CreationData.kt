/*
 * Parcelable pair of an integer type code, default 1000, and optional creator settings.
 */
package cn.garbevel.bxtapp.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreationData(
  val ty: Int = 1000,
  val data: CreatorConfig? = null
) : Parcelable
