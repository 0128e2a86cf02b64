package com.android.base.app.ui

/**
 * A page's loading UI: a blocking progress indicator with a message, plus short messages.
 */
interface LoadingView {

    /**
     * @param message text shown beside the progress indicator.
     * @param cancelable whether back or an outside touch may dismiss it.
     * @param hasBg whether the window behind the indicator is dimmed.
     */
    fun showLoading(message: CharSequence, cancelable: Boolean, hasBg: Boolean)

    fun hideLoading()

    fun showMessage(message: CharSequence)

    fun setLoadingCancelable(cancelable: Boolean)
}
