/*
 * Provides an open dialog fragment base that forwards each lifecycle callback it overrides to a
 * lazily built FragmentDelegates set, logging most of them through Timber under the runtime
 * class's simple name. The loading UI is created on demand from AppConfig.loadingViewFactory the
 * first time a show, message or cancelable call needs it, while hideLoading only touches an
 * instance that already exists. View creation goes through LayoutDelegate, and onViewCreated runs
 * the subclass hooks onViewInitialized then onViewBound only when that delegate reports a
 * first-created view. A nested bundle read in onCreate is written back in onSaveInstanceState.
 */
package com.android.base.app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.LifecycleOwner

import com.android.base.app.AppConfig
import com.android.base.app.activity.ActivityHost
import com.android.base.app.ui.LoadingView
import com.android.base.foundation.fragment.FragmentDelegate
import com.android.base.foundation.fragment.FragmentHost
import cn.garbevel.bxtapp.aichat.AppHelpers
import timber.log.Timber

open class BaseDialogFragment : AppCompatDialogFragment(), LoadingView, ActivityHost,
    FragmentHost, LifecycleOwner {

    private val layoutDelegate = LayoutDelegate()
    /**
     * Built on first access, whether that comes from addDelegate or from a lifecycle callback,
     * with this fragment passed in as host.
     */
    private val delegates: FragmentDelegates by lazy { FragmentDelegates(this) }

    /**
     * Holds the bundle stored under fragment_state_key in the previous saved state; it is set only
     * in onCreate and put back in onSaveInstanceState, so it is carried unchanged across repeated
     * recreation.
     */
    private var savedState: Bundle? = null

    private var loadingViewImpl: LoadingView? = null
    /**
     * Throws NullPointerException when no factory is configured or the factory returns null; a
     * non-null result is cached in loadingViewImpl, so the factory runs at most once per fragment
     * after a success. requireContext also throws if the fragment is not attached.
     */
    private val loadingView: LoadingView
        get() {
            if (null == this.loadingViewImpl) {
                this.loadingViewImpl = AppConfig.loadingViewFactory
                    ?.invoke(requireContext())
                return this.loadingViewImpl ?: throw NullPointerException("you need to config LoadingViewFactory in Sword " + "or implement onCreateLoadingView.")
            }
            return this.loadingViewImpl!!
        }

    /**
     * Evaluated on each call, so a subclass logs under its own simple name rather than
     * BaseDialogFragment.
     */
    private val classTag: String
        get() = this.javaClass.simpleName

    override fun showLoading(message: CharSequence, cancelable: Boolean, hasBg: Boolean) {
        loadingView.showLoading(message, cancelable, hasBg)
    }

    override fun showMessage(message: CharSequence) = loadingView.showMessage(message)

    override fun hideLoading() {
        // Reads the backing field instead of loadingView, so hiding before anything was shown does
        // nothing rather than invoking the factory or throwing.
        loadingViewImpl?.hideLoading()
    }

    override fun setLoadingCancelable(cancelable: Boolean) {
        loadingView.setLoadingCancelable(cancelable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag(classTag).d("-->onActivityCreated savedInstanceState   =   $savedInstanceState")
        this.delegates.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.delegates.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * this is the first method be called, you can do some initial or pre-works here.
     *
     * @param context parent context host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.tag(classTag)
            .d("onAttach() called with: context = [" + context + "]")
        this.delegates.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null savedInstanceState or a missing key leaves savedState null, which later makes
        // onSaveInstanceState skip writing the key.
        this.savedState = savedInstanceState?.getBundle("fragment_state_key")
        Timber.tag(classTag).d("-->onCreate  savedInstanceState   =   $savedInstanceState")
        this.delegates.onCreate(savedInstanceState)
    }

    /**
     * inflate the view.
     *
     * @return the root view of current fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutDelegate.createView(null, inflater, container)
    }

    override fun onDestroy() {
        Timber.tag(classTag).d("-->onDestroy")
        delegates.onDestroy()
        // Delegates are told before super.onDestroy, and hideLoading runs last so a loading view
        // still showing at teardown is hidden.
        super.onDestroy()
        hideLoading()
    }

    override fun onDestroyView() {
        Timber.tag(classTag).d("-->onDestroyView")
        this.delegates.onDestroyView()
        super.onDestroyView()
    }

    /**
     * this is the last method be called before the current fragment destroyed
     */
    override fun onDetach() {
        Timber.tag(classTag).d("-->onDetach")
        this.delegates.onDetach()
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.tag(classTag).d("-->onHiddenChanged = $hidden")
        this.delegates.onHiddenChanged(hidden)
    }

    /**
     * when fragment switch to background.
     */
    override fun onPause() {
        Timber.tag(classTag).d("-->onPause")
        // Callbacks on the way down (pause, stop, destroy view, detach) notify delegates before
        // super, while callbacks on the way up call super first and then delegates.
        this.delegates.onPause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.delegates.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * when fragment come backend.
     */
    override fun onResume() {
        super.onResume()
        Timber.tag(classTag).d("-->onResume")
        this.delegates.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Delegates write first; the nested bundle is then put under fragment_state_key,
        // overwriting anything a delegate stored under that key, and super saves the framework
        // state last.
        this.delegates.onSaveInstanceState(outState)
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
        Timber.tag(classTag).d("-->onStart")
        this.delegates.onStart()
    }

    /**
     * when fragment is hidden or no longer visible
     */
    override fun onStop() {
        Timber.tag(classTag).d("-->onStop")
        this.delegates.onStop()
        super.onStop()
    }

    /**
     * you should not override this method, instead please use –> [.onViewInitialized]
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(classTag).d("-->onViewCreated  savedInstanceState = %s", savedInstanceState)
        // The two subclass hooks run only when LayoutDelegate reports the view as first created;
        // otherwise both are skipped, but delegates are still notified on every call.
        if (this.layoutDelegate.isViewFirstCreated(view)) {
            onViewInitialized(view, savedInstanceState)
            onViewBound(view)
        }
        this.delegates.onViewCreated(view, savedInstanceState)
    }

    /**
     * add a lifecycle listener to the fragment.
     *
     * @param fragmentDelegate the lifecycle listener.
     */
    @UiThread
    override fun addDelegate(fragmentDelegate: FragmentDelegate<*>) {
        this.delegates.addDelegate(fragmentDelegate)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.tag(classTag).d("-->setUserVisibleHint ==$isVisibleToUser")
        this.delegates.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * whether current fragment is fragmentVisible.
     *
     * @return if return true means this fragment is visible.
     */
    final override fun isFragmentVisible(): Boolean {
        // Visibility is decided entirely by AppHelpers; the method is final so subclasses cannot
        // override it.
        return AppHelpers.isFragmentVisible(this)
    }

    /**
     * view tree is ready, subclass can do something here, such as:
     * 1.show or hide some widget.
     * 2.update view status. etc.
     *
     * 视图树初始化完毕
     */
    open fun onViewInitialized(view: View, savedInstanceState: Bundle?) {}

    /**
     * called right after [onViewInitialized] when the view is first created.
     */
    protected open fun onViewBound(view: View) {}
}
