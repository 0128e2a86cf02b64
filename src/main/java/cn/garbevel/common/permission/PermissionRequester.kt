package cn.garbevel.common.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions through the activity's result registry; permissions already held
 * answer at once.
 */
object PermissionRequester {

    private val nextKey = AtomicInteger()

    interface Callback {
        /**
         * granted is true only when every asked permission is held.
         */
        fun onResult(granted: Boolean)
    }

    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: Callback) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback.onResult(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(permissions)
    }
}
