/*
 * Stand-in for the social SDK's WeChat sign-in and pay wrapper (com.android.sdk.social.wechat.
 * WeChatManager). A plain stand-in that lets the app's own code run: no WeChat client is involved.
 * Sign-in answers with a code the stand-in API server accepts ("stub_wx_code:" + open id); pay
 * always answers unpaid. Each answer reaches only those observing when it arrives: it is cleared
 * right after, so a screen that observes later gets nothing until its own request.
 */
package com.android.sdk.social.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.sdk.social.common.SocialResult;

public final class WeChatManager {

    /** The stand-in API server's account/wx_login accepts codes with this prefix. */
    private static final String CODE_PREFIX = "stub_wx_code:";
    private static final String OPEN_ID = "stub_openid";

    private static WeChatManager instance;

    private final MutableLiveData<SocialResult<String>> authResult = new MutableLiveData<>();
    private final MutableLiveData<SocialResult<String>> wxPayResultData = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** No WeChat client is involved, so the app's context and keys are not needed. */
    public static synchronized void initWeChat(Context context, String appId, String appSecret) {
        instance = new WeChatManager();
    }

    public static synchronized WeChatManager getInstance() {
        return instance;
    }

    /** The stand-in plays the WeChat client, so it is always there. */
    public boolean isWeChatInstalled() {
        return true;
    }

    /** Answers the sign-in on {@link #authResult()} as if the user had agreed in WeChat. */
    public void sendAuthRequest(String state) {
        answer(authResult, SocialResult.success(CODE_PREFIX + OPEN_ID));
    }

    public LiveData<SocialResult<String>> authResult() {
        return authResult;
    }

    /** No payment is made: the answer on {@link #getWxPayResultData()} is always unpaid. */
    public void pay(PayInfo payInfo) {
        answer(wxPayResultData, SocialResult.failed());
    }

    /** Delivers the answer on the main thread, as WeChat's callback comes, then clears it. */
    private void answer(MutableLiveData<SocialResult<String>> data, SocialResult<String> result) {
        mainHandler.post(() -> {
            data.setValue(result);
            data.setValue(null);
        });
    }

    public LiveData<SocialResult<String>> getWxPayResultData() {
        return wxPayResultData;
    }
}
