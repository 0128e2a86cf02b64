package com.android.base.app.activity

/**
 * A page hosted by an activity: BaseActivity offers it the back press first.
 */
interface ActivityHost {

    /**
     * @return true when the back press was handled here and the activity must not handle it too.
     */
    fun onBackPressed(): Boolean = false
}
