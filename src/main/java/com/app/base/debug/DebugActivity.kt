/*
 * Hosts DebugFragment in the shared base layout with the toolbar hidden. The fragment is added
 * inside the block given to runIfNull with the saved state, so the add happens only when there is
 * no saved state. After recreation the fragment manager restores the fragment itself.
 */
package com.app.base.debug

import android.os.Bundle
import cn.garbevel.bxtapp.aichat.AppHelpers
import com.android.base.app.fragment.tools.FragmentTools
import com.app.base.R
import com.app.base.app.AppBaseActivity

class DebugActivity : AppBaseActivity() {

    override fun getLayoutId(): Any {
        return R.layout.app_base_activity
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        AppHelpers.runIfNull(savedInstanceState) {
            // Committing on a destroyed fragment manager throws, so in that case the add is
            // skipped entirely.
            if (!supportFragmentManager.isDestroyed) {
                val transaction = supportFragmentManager.beginTransaction()
                FragmentTools(supportFragmentManager, transaction).add(DebugFragment())
                transaction.commit()
            }
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }
}
