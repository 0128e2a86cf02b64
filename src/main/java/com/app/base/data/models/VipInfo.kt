/*
 * Parcelable data holder for an expiry time, a ty code and a tip list, each defaulting to zero or
 * empty.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipInfo(
    val expired_time: Long = 0,
    val ty: Int = 0,
    val tip: List<Tip> = ArrayList()
) : Parcelable {

    override fun toString(): String {
        return "VipInfo(expired_time=$expired_time, ty=$ty, tip=$tip)"
    }
}
