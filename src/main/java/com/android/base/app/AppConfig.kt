package com.android.base.app

import android.app.Activity
import android.content.Context
import android.view.View
import com.android.base.app.ui.LoadingDialog
import com.android.base.app.ui.LoadingView

/**
 * App-wide settings of the base layer, set by the Application at start.
 */
object AppConfig {

    /**
     * Builds the loading UI of every page: a dialog.
     */
    @JvmStatic
    val loadingViewFactory: ((Context) -> LoadingView?)? = { LoadingDialog(it) }

    internal var crashListener: CrashListener? = null
        private set

    internal var contextListener: ContextListener? = null
        private set

    internal var onCreateCallback: ((Activity) -> Unit)? = null
        private set

    /**
     * Applied by LayoutDelegate to every fragment root view it creates.
     */
    internal var fragmentCreateView: ((View) -> Unit)? = null
        private set

    @JvmStatic
    fun setCrashListener(listener: CrashListener) {
        crashListener = listener
    }

    @JvmStatic
    fun setContextListener(listener: ContextListener) {
        contextListener = listener
    }

    /**
     * Called with every BaseActivity right after its super.onCreate.
     */
    @JvmStatic
    fun setOnCreateCallback(callback: (Activity) -> Unit) {
        onCreateCallback = callback
    }

    /**
     * Makes fragment root views clickable, so touches on a fragment added over another one don't reach
     * the one below.
     */
    @JvmStatic
    fun setFragmentCreateView() {
        fragmentCreateView = { it.isClickable = true }
    }

    /**
     * Told about an uncaught exception before the previous default handler gets it.
     */
    interface CrashListener {
        fun onCrash(thread: Thread, throwable: Throwable)
    }

    /**
     * Told when the app goes to the background (its last started activity stopped).
     */
    interface ContextListener {
        fun onAppBackground()
    }
}
