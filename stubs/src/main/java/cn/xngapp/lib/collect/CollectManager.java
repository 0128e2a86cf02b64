// Stand-in for the cn.xngapp.lib.collect analytics library (CollectManager), not served by Maven
// Central. Nothing is uploaded: each tracked page event is written to the log with the product
// fields of CollectConfig and the user's mid.
package cn.xngapp.lib.collect;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import cn.xngapp.lib.collect.utils.MmkvUtils;

public class CollectManager {

    private static final String TAG = "CollectManager";

    private static boolean testMode;
    private static int mid;

    public interface InitCallback {
        /** The library is ready to track. */
        void onInitialized();
    }

    /** Prepares the library's storage; testMode reports under CollectConfig.APP_NAME_TEST. */
    public static void init(Context context, boolean testMode, InitCallback callback) {
        CollectManager.testMode = testMode;
        MmkvUtils.init(context);
        callback.onInitialized();
    }

    /** The signed-in user's mid, sent with later events. */
    public static void setMid(int mid) {
        CollectManager.mid = mid;
    }

    public static void trackPageEnter(String page, String action, Map<String, String> properties,
                                      Map<String, String> extra, boolean immediately, Object source) {
        track(page, action, properties, extra);
    }

    public static void trackPageLeave(String page, String action, Map<String, String> properties,
                                      Map<String, String> extra, boolean immediately, Object source) {
        track(page, action, properties, extra);
    }

    private static void track(String page, String action, Map<String, String> properties, Map<String, String> extra) {
        String app = testMode ? CollectConfig.APP_NAME_TEST : CollectConfig.APP_NAME;
        Log.d(TAG, "app=" + app + " pj=" + CollectConfig.PARAMETER_PJ + " pf=" + CollectConfig.PARAMETER_PF
                + " mid=" + mid + " page=" + page + " action=" + action + " props=" + properties
                + (extra == null ? "" : " extra=" + extra));
    }
}
