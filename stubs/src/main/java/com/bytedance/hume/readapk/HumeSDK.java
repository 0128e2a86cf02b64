// Stand-in for ByteDance's channel reader (com.bytedance.hume.readapk.HumeSDK), not served by Maven
// Central. It reads the channel written into the installed APK; this stand-in takes it from the
// APK's zip comment ("channel=<name>"), and answers null when the APK can't be read or has none.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    private static final String CHANNEL_PREFIX = "channel=";

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            if (comment == null || !comment.startsWith(CHANNEL_PREFIX)) {
                return null;
            }
            return comment.substring(CHANNEL_PREFIX.length()).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
