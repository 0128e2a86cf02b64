package com.app.base.app

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.android.base.app.activity.BaseActivity
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.R

/**
 * Base of the app's own activities. A layout holding the app toolbar (app_base_activity) shows it
 * with the page title unless shouldShowToolbar() says no.
 */
open class AppBaseActivity : BaseActivity() {

    open fun shouldShowToolbar(): Boolean = true

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        findViewById<Toolbar?>(R.id.appBaseToolbar)?.let { toolbar ->
            toolbar.visibleOrGone(shouldShowToolbar())
            toolbar.title = title
        }
    }
}
