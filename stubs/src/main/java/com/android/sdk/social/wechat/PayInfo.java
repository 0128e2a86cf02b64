/*
 * Stand-in for the social SDK's WeChat pay request (com.android.sdk.social.wechat.PayInfo): the
 * fields of a WeChat pay order, as the app's order API hands them out.
 */
package com.android.sdk.social.wechat;

public final class PayInfo {

    public final String appId;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;

    public PayInfo(String appId, String partnerId, String prepayId, String packageValue,
                   String nonceStr, String timeStamp, String sign) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }
}
