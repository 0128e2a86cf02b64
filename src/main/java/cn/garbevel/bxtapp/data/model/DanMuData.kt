/*
 * Sender details for one danmu entry: nickname, hurl string and optional VIP info.
 */
package cn.garbevel.bxtapp.data.model

data class DanMuData (

     val nick: String = "",
     val hurl: String = "",
     val vip: UserVipInfo? = null

)
