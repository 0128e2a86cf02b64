package cn.garbevel.bxtapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 微信支付下单信息：调起支付的参数，outTradeNo 用于查询订单。
 */
data class WxPayInfo(
    val appId: String = "",
    val partnerId: String = "",
    val prepay_id: String = "",
    @SerializedName("package") val packageVal: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
    @SerializedName("out_trade_no") val outTradeNo: String = "",
)
