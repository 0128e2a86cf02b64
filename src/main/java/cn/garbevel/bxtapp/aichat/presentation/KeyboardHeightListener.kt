/*
 * Treats a soft keyboard height above 200 as open and adjusts the chat fragment's bottom container
 * or scroll position to match.
 */
package cn.garbevel.bxtapp.aichat.presentation

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.blankj.utilcode.util.KeyboardUtils

internal class KeyboardHeightListener(private val fragment: AIChatFragment) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if (height > 200) {
            if (fragment.voiceMode) {
                fragment.requireView().findViewById<ConstraintLayout>(R.id.containerBottom).gone()
            } else {
                fragment.refreshScroll()
            }
        } else {
            // Heights of 200 or less, including 0, count as closed, so the bottom container comes
            // back in either mode.
            fragment.requireView().findViewById<ConstraintLayout>(R.id.containerBottom).visible()
        }
    }
}
