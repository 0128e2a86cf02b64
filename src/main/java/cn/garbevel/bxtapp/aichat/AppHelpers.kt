package cn.garbevel.bxtapp.aichat

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.aichat.presentation.AIChatFragment
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.sysapp.gallery.ImageDetailFragment
import com.app.base.AppContext
import com.app.base.widget.dialog.ConfirmDialog
import com.blankj.utilcode.util.ActivityUtils

/**
 * Small helpers shared by the screens: unit conversion, null branches, the running activity and
 * context, the install channel, fragment visibility and the fragments other screens create.
 */
object AppHelpers {

    /** dp to whole pixels with the current display density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun colorOf(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Runs block with value as receiver, only when value is not null. */
    @JvmStatic
    fun <T> ifNotNull(value: T?, block: T.() -> Unit) {
        if (value != null) value.block()
    }

    /** Runs block only when value is null. */
    @JvmStatic
    fun runIfNull(value: Any?, block: () -> Unit) {
        if (value == null) block()
    }

    /** The activity on top of the task stack. */
    @JvmStatic
    fun currentActivity(): Activity = ActivityUtils.getTopActivity()
        ?: throw IllegalStateException("no activity is running")

    @JvmStatic
    fun getContext(): Context = AppContext.instance

    /** The install channel, written into the manifest's "CHANNEL" meta-data; null when absent. */
    @JvmStatic
    fun getChannel(context: Context): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString()
    }

    /** Visible while resumed, not hidden, shown to the user and every parent fragment is visible too. */
    @JvmStatic
    fun isFragmentVisible(fragment: Fragment): Boolean {
        @Suppress("DEPRECATION")
        if (!fragment.isResumed || fragment.isHidden || !fragment.userVisibleHint) return false
        val parent = fragment.parentFragment ?: return true
        return isFragmentVisible(parent)
    }

    /** The chat screen for one chat type, which it reads back from "ai_chat_data_from_ty". */
    @JvmStatic
    fun newAIChatFragment(ty: Int): AIChatFragment = AIChatFragment().apply {
        arguments = Bundle().apply { putInt("ai_chat_data_from_ty", ty) }
    }

    @JvmStatic
    fun createImageDetailFragment(url: String?, thumbUrl: String, index: Int): ImageDetailFragment =
        ImageDetailFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putString("url_thumb", thumbUrl)
                putInt("index", index)
            }
        }

    /** Shows a confirm dialog set up by config over the given activity. */
    @JvmStatic
    fun showPermissionDeniedDialog(activity: FragmentActivity, config: (ConfirmDialog) -> Unit) {
        ConfirmDialog(activity).also(config).show()
    }
}

/** Hands the API error's code and message to block; a null error (not an API error) is left alone. */
fun ApiErrorException?.handleApiError(block: (code: Int, message: String) -> Unit) {
    if (this != null) block(code, message)
}

/** The list sits inside the page's own scrolling, so it leaves scrolling to the page. */
fun RecyclerView.setup() {
    isNestedScrollingEnabled = false
}
