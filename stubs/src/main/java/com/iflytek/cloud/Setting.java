// Stand-in for iFlytek's MSC speech SDK (com.iflytek.cloud.Setting), not served by Maven Central:
// the SDK's log switch, which the stand-in engines below honour.
package com.iflytek.cloud;

import android.util.Log;

public class Setting {

    private static volatile boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    static void log(String message) {
        if (showLog) {
            Log.d("MSC", message);
        }
    }
}
