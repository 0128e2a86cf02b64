// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.SpeechUtility), which Maven Central
// doesn't serve: keeps the app id parameters the app starts the SDK with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    /** Starts the SDK for the app; params is "appid=...". */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context.getApplicationContext(), params);
        return utility;
    }
}
