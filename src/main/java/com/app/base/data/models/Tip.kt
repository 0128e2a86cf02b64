package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One line of text shown with a VIP membership.
 */
@Parcelize
data class Tip(
    val content: String = ""
) : Parcelable
