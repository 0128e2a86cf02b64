// Stands in for com.android.support:support-compat's ActivityCompat (the pre-androidx support
// library, not on Maven Central), which arouter-api 1.5.2 calls to start a routed activity; a
// real build's Jetifier would point those calls at androidx.core's ActivityCompat, as this does.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
