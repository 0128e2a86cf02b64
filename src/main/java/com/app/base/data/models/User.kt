package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The app's user. mid > 0 once bound to a WeChat account; sk is the serial key and token the
 * login token. User() is the empty (logged-out) user.
 */
@Parcelize
data class User(
    val user_id: String = "",
    val mid: Int = 0,
    val nick: String = "",
    val hurl: String = "",
    var sk: String = "",
    var token: String = "",
    val vip: VipInfo? = null
) : Parcelable
