// Stand-in for the cn.xngapp.lib.collect analytics library's MmkvUtils (a key-value store on MMKV),
// not served by Maven Central: the values are kept in a SharedPreferences file. Like MMKV it must be
// initialised first (CollectManager.init does it).
package cn.xngapp.lib.collect.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MmkvUtils {

    private static SharedPreferences preferences;

    public static synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("collect_mmkv", Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    /** The stored string, or "" when none. */
    public static String decodeString(String key) {
        return store().getString(key, "");
    }

    private static synchronized SharedPreferences store() {
        if (preferences == null) {
            throw new IllegalStateException("MmkvUtils is used before CollectManager.init");
        }
        return preferences;
    }
}
