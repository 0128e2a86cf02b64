/*
 * Finishes the given AIChatActivity when the view it is attached to is clicked.
 */
package cn.garbevel.bxtapp.aichat

import android.view.View

internal class CloseClickListener(private val activity: AIChatActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
