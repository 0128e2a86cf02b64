/*
 * Forwards a click on one of SettingCommonDialog's two buttons to the dialog's matching listener,
 * if set, and then dismisses the dialog; index 0 is the left button and 1 the right.
 */
package cn.garbevel.bxtapp.widget

import android.view.View

class ButtonClickListener(
    private val index: Int,
    private val dialog: SettingCommonDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                (dialog.leftListener)?.onClick(view)
                dialog.dismiss()
            }
            1 -> {
                (dialog.rightListener)?.onClick(view)
                dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
