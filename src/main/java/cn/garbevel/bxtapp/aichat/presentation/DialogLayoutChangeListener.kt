/*
 * Records the watched view's height in the dialog's resultIndex and, on each later layout, tells
 * the dialog how to refresh its result views.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.view.View

class DialogLayoutChangeListener(private val dialog: AIChatVoiceDialog) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (dialog.isRepeatedClick()) return
        
        // A stored 0 means no height is known yet, so the first layout only records it.
        if (dialog.resultIndex == 0){
            dialog.resultIndex = view.height
        } else {
            // Example: stored 1800, now 1000 gives 800 > 200, so the last layout was higher and
            // refreshResultViews gets false.
            val lastIsHigher = dialog.resultIndex - view.height > 200
            // A drop of 200 or less, or any growth, passes true.
            dialog.refreshResultViews(!lastIsHigher)
            dialog.resultIndex = view.height
        }
    }
}
