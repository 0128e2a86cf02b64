package com.app.base.data.api

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A picture for the gallery: its full uri and its thumbnail uri.
 */
@Parcelize
data class MixMedia(
    val uri: Uri,
    val thumbUri: Uri
) : Parcelable
