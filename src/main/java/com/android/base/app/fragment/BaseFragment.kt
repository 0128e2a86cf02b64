package com.android.base.app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.xngapp.lib.collect.CollectManager
import cn.xngapp.lib.collect.utils.MmkvUtils

import com.android.base.app.AppConfig
import com.android.base.app.activity.ActivityHost
import com.android.base.app.fragment.anim.FragmentAnimationHelper
import com.android.base.app.fragment.tools.FragmentConfig
import com.android.base.app.ui.LoadingView
import com.android.base.foundation.fragment.FragmentDelegate
import com.android.base.foundation.fragment.FragmentHost
import com.android.base.utils.android.ScreenUtils
import cn.garbevel.bxtapp.aichat.AppHelpers
import com.app.base.config.ActionConfig
import timber.log.Timber

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * this is base fragment for all of your fragments.
 */
open class BaseFragment: Fragment(), LoadingView, ActivityHost, FragmentHost, LifecycleOwner {

    /**
     * Created on the first onCreateAnimation call. Its animator is reset to the current default on
     * every call.
     */
    private var animationHelper: FragmentAnimationHelper? = null
    private val layoutDelegate = LayoutDelegate()
    private val delegates: FragmentDelegates by lazy { FragmentDelegates(this) }
    private var savedState: Bundle? = null
    private var loadingViewImpl: LoadingView? = null
    private val loadingView: LoadingView
        get() {
            if (this.loadingViewImpl == null) {
                loadingViewImpl = AppConfig.loadingViewFactory
                    ?.invoke(requireContext())
                return this.loadingViewImpl ?: throw NullPointerException("you need to config LoadingViewFactory in Sword or implement onCreateLoadingView.")
            }
            return this.loadingViewImpl!!
        }
    /**
     * True from onResume until onPause, while collection is enabled.
     */
    private var isPageEntered = false
    /**
     * Last value passed to onHiddenChanged. It stops onPause and onResume from reporting again
     * while the page is hidden.
     */
    private var wasHidden = false

    private var collectEnabled = true
    /**
     * Value of "from_page" read in onPause, before this page overwrites it with its own name.
     */
    private var fromPage = ""

    private val classTag: String
        get() = this.javaClass.simpleName

    val activeActivity: FragmentActivity?
        /**
         * @return bind fragment Activity.
         */
        get() {
            val activity = activity
            // Null unless the fragment is added and its activity is neither finishing nor
            // destroyed.
            return if (this.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity
            } else null
        }

    protected open val layoutParam: Any?
        /**
         * @return a [Fragment] view layout param which you should set it here,
         * so that we can set up the fragment layout width and height for you automatically.
         */
        get() = null

    override fun showLoading(message: CharSequence, cancelable: Boolean, hasBg: Boolean) {
        loadingView.showLoading(message,  cancelable, hasBg)
    }

    open fun showLoading() {
        loadingView.showLoading("", true, false)
    }

    override fun showMessage(message: CharSequence) {
        loadingView.showMessage(message)
    }

    override fun hideLoading() {
        // Never creates a loading view, so it is harmless when nothing was shown.
        loadingViewImpl?.hideLoading()
    }

    override fun setLoadingCancelable(cancelable: Boolean) {
        loadingView.setLoadingCancelable(cancelable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag(classTag).i("-->onActivityCreated savedInstanceState   =   $savedInstanceState")
        this.delegates.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegates.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * this is the first method be called, you can do some initial or pre-works here.
     *
     * @param context parent context host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.tag(classTag).i("onAttach() called with: context = [$context]")
        delegates.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState?.getBundle("fragment_state_key")
        Timber.tag(classTag).i("-->onCreate  savedInstanceState   =   $savedInstanceState")
        delegates.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (animationHelper == null) {
            animationHelper = FragmentAnimationHelper(requireContext(), FragmentConfig.defaultFragmentAnimator())
        }
        animationHelper?.setAnimator(FragmentConfig.defaultFragmentAnimator())
        return animationHelper?.onCreateAnimation(transit, enter)
    }

    /**
     * inflate the view.
     *
     * @return the root view of current fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutDelegate.createView(layoutParam, inflater, container)
    }

    override fun onDestroy() {
        Timber.tag(classTag).i("-->onDestroy")
        delegates.onDestroy()
        super.onDestroy()
        hideLoading()
    }

    override fun onDestroyView() {
        Timber.tag(classTag).i("-->onDestroyView")
        delegates.onDestroyView()
        super.onDestroyView()
    }

    /**
     * this is the last method be called before the current fragment destroyed
     */
    override fun onDetach() {
        Timber.tag(classTag).i("-->onDetach")
        delegates.onDetach()
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.tag(classTag).i("-->onHiddenChanged = $hidden")
        if (collectEnabled) {
            wasHidden = hidden
            // Hide/show events are reported only while resumed. wasHidden is still updated while
            // paused, so the next resume sees it.
            if (isPageEntered) {
                if (hidden) {
                    // Stores this page's name as the source for whichever page appears next.
                    MmkvUtils.encode("from_page", pageName)
                    CollectManager.trackPageLeave(pageName, ActionConfig.LEAVE_PAGE, collectData(), null, false, this)
                } else {
                    CollectManager.trackPageEnter(pageName, ActionConfig.ENTER_PAGE, collectData(), null, false, this)
                }
            }
        }
        delegates.onHiddenChanged(hidden)
    }

    /**
     * when fragment switch to background.
     */
    override fun onPause() {
        Timber.tag(classTag).i("-->onPause")
        if (collectEnabled) {
            // Skipped when hiding has already reported the leave. Clearing isPageEntered stops a
            // later hide from reporting a second leave.
            if (isPageEntered && !wasHidden) {
                CollectManager.trackPageLeave(pageName, ActionConfig.LEAVE_PAGE, collectData(), null, false, this)
                fromPage = MmkvUtils.decodeString("from_page")
                MmkvUtils.encode("from_page", pageName)
            }
            isPageEntered = false
        }
        delegates.onPause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegates.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * when fragment come backend.
     */
    override fun onResume() {
        // After 50 ms, restores the earlier source if "from_page" still holds this page's own
        // name. Example: if B paused with "from_page" = "A", it wrote "B". When B resumes and the
        // key still reads "B", it is set back to "A". An empty fromPage or pageName skips this.
        lifecycleScope.launch {
            delay(50)
            if (fromPage.isNotEmpty() && pageName.isNotEmpty() && pageName == MmkvUtils.decodeString("from_page")) {
                MmkvUtils.encode("from_page", fromPage)
            }
        }
        if (collectEnabled) {
            isPageEntered = true
            if (!wasHidden) {
                // report the page entry once the page has settled
                Handler().postDelayed({
                    if (shouldCollectPage() || isFragmentVisible()) {
                        // Copies the subclass map so adding "from_page" leaves the original
                        // untouched. A null map counts as empty.
                        val propMap = HashMap<String, String>(collectData() ?: emptyMap())
                        propMap["from_page"] = fromPage
                        CollectManager.trackPageEnter(pageName, ActionConfig.ENTER_PAGE, propMap, null, false, this)
                    }
                }, 100)
            }
        }
        // Collection bookkeeping runs before super.onResume and the delegates.
        super.onResume()
        Timber.tag(classTag).i("-->onResume")
        delegates.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        delegates.onSaveInstanceState(outState)
        if (savedState != null) {
            outState.putBundle("fragment_state_key", savedState)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * when fragment visible to user
     */
    override fun onStart() {
        super.onStart()
        Timber.tag(classTag).i("-->onStart")
        delegates.onStart()
    }

    /**
     * when fragment is hidden or no longer visible
     */
    override fun onStop() {
        Timber.tag(classTag).i("-->onStop")
        delegates.onStop()
        super.onStop()
    }

    /**
     * you should not override this method, instead please use <{@link .onViewInit} >.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(classTag).i("-->onViewCreated  savedInstanceState = %s", savedInstanceState)
        if (layoutDelegate.isViewFirstCreated(view)) {
            onViewInit(view, savedInstanceState)
            onViewReady(view, savedInstanceState)
        }
        delegates.onViewCreated(view, savedInstanceState)
        // Runs on every onViewCreated, after the delegates, unlike onViewInit and onViewReady.
        onPageReady()
    }

    /**
     * add a lifecycle listener to the fragment.
     *
     * @param fragmentDelegate the lifecycle listener.
     */
    @UiThread
    override fun addDelegate(fragmentDelegate: FragmentDelegate<*>) {
        delegates.addDelegate(fragmentDelegate)
    }

    protected open fun collectData(): Map<String, String>? {
        // Default is an empty mutable map with initial capacity 20.
        return HashMap<String, String>(20)
    }

    /**
     * subclass returns true to be treated as visible.
     */
    protected open fun shouldCollectPage(): Boolean {
        // Returning true makes isFragmentVisible true and lets the delayed entry report through.
        return false
    }

    /**
     * Empty by default. Pages reported with an empty name still pass through tracking, but the
     * "from_page" restore in onResume is skipped.
     */
    open val pageName: String
        get() = ""

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.tag(classTag).i("-->setUserVisibleHint ==$isVisibleToUser")
        delegates.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * whether current fragment is fragmentVisible.
     *
     * @return if return true means this fragment is visible.
     */
    override fun isFragmentVisible(): Boolean {
        return try {
            // Any exception from the visibility check yields false instead of propagating into the
            // delayed report.
            shouldCollectPage() || AppHelpers.isFragmentVisible(this)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * views inflated, you can do some operations here, such as:
     * 1.bind the views.
     * 2.initial an AdapterView.
     * 3.show or hide some widget. etc.
     */
    open fun onViewInit(view: View, savedInstanceState: Bundle?) {}

    /**
     * view tree is ready, subclass can do something here, such as:
     * 1.show or hide some widget.
     * 2.update view status. etc.
     *
     * 视图树初始化完毕
     */
    protected open fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Only font scales above 1.0 trigger onLayoutAdjust. An override that skips super loses
        // this call.
        if (ScreenUtils.getFontScale() > 1.0f) {
            onLayoutAdjust()
        }
    }

    /**
     * when page ready.
     */
    protected open fun onPageReady() {}

    /**
     * Subclasses need to fit the layout of fontScale > 1 through this method.
     */
    open fun onLayoutAdjust() {}
}
