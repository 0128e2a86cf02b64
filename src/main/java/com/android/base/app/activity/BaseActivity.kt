package com.android.base.app.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.app.AppConfig
import com.android.base.app.ui.LoadingView
import timber.log.Timber
import kotlin.math.abs

/**
 * Base activity: injects routed extras, sets the content from [getLayoutId] between the [initialize] and
 * [setUpLayout] hooks, offers back presses to its fragments, swipe-back from the left edge and a loading UI.
 */
open class BaseActivity : AppCompatActivity(), LoadingView {

    private var loadingViewImpl: LoadingView? = null
    private val loadingView: LoadingView
        get() {
            return loadingViewImpl ?: (AppConfig.loadingViewFactory?.invoke(this)
                ?: throw NullPointerException("you need to config LoadingViewFactory in AppConfig."))
                .also { loadingViewImpl = it }
        }

    /** Where the current swipe-back gesture started, or -1 when the touch did not start at the left edge. */
    private var swipeStartX = -1f
    private var swipeStartY = 0f

    /**
     * A splash page: its window is laid out with no limits, so the content fills the screen behind the system bars.
     */
    open val isSplash: Boolean
        get() = false

    /**
     * False makes the page full screen.
     */
    open val isStatusBarVisible: Boolean
        get() = true

    /**
     * Name of this page, for statistics and page-scoped data. Empty by default.
     */
    open val pageName: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        Timber.tag(javaClass.simpleName).d("-->onCreate savedInstanceState = %s", savedInstanceState)
        AppConfig.onCreateCallback?.invoke(this)
        initialize(savedInstanceState)
        if (!isStatusBarVisible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (isSplash) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        when (val layout = getLayoutId()) {
            is Int -> setContentView(layout)
            is View -> setContentView(layout)
        }
        setUpLayout(savedInstanceState)
    }

    /**
     * @return a layout id, or a View, for the content; null leaves the content unset.
     */
    open fun getLayoutId(): Any? = null

    /**
     * Runs before the content view is set.
     */
    open fun initialize(savedInstanceState: Bundle?) {}

    /**
     * Runs once the content view is set: look up and set up the views here.
     */
    open fun setUpLayout(savedInstanceState: Bundle?) {}

    open fun isSwipeBackEnabled(): Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeBackEnabled()) {
            trackSwipeBack(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A touch that starts within 20dp of the left edge and moves right by a third of the width, more sideways
     * than down, finishes the activity.
     */
    private fun trackSwipeBack(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                swipeStartX = if (ev.x <= 20 * resources.displayMetrics.density) ev.x else -1f
                swipeStartY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = ev.x - swipeStartX
                if (swipeStartX >= 0 && dx > window.decorView.width / 3f && dx > abs(ev.y - swipeStartY)) {
                    swipeStartX = -1f
                    finish()
                }
            }
            MotionEvent.ACTION_CANCEL -> swipeStartX = -1f
        }
    }

    /**
     * The visible fragments (last added first, children before their parent) may handle the back press.
     */
    override fun onBackPressed() {
        if (!dispatchBackPressed(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    private fun dispatchBackPressed(fragmentManager: FragmentManager): Boolean {
        for (fragment: Fragment in fragmentManager.fragments.reversed()) {
            if (!fragment.isAdded || !fragment.isVisible) {
                continue
            }
            if (dispatchBackPressed(fragment.childFragmentManager)) {
                return true
            }
            if (fragment is ActivityHost && fragment.onBackPressed()) {
                return true
            }
        }
        return false
    }

    override fun showLoading(message: CharSequence, cancelable: Boolean, hasBg: Boolean) {
        loadingView.showLoading(message, cancelable, hasBg)
    }

    override fun hideLoading() {
        loadingViewImpl?.hideLoading()
    }

    override fun showMessage(message: CharSequence) {
        loadingView.showMessage(message)
    }

    override fun setLoadingCancelable(cancelable: Boolean) {
        loadingView.setLoadingCancelable(cancelable)
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
