/*
 * Shows an upgrade prompt with a changelog and two buttons, and lets a forced update keep the user
 * from closing it. onCreateView inflates the layout, onViewCreated fills the texts from the
 * constructor values and wires the clicks, and onStart centers and sizes the window. The
 * forceUpdate flag decides whether both ignore paths close the dialog.
 */
package cn.garbevel.bxtapp.upgrade

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.BaseUtils
import com.android.base.utils.android.views.onClick
import kotlin.system.exitProcess

/**
 *  app更新
 *  The defaults give the no-argument constructor the fragment manager uses when it restores the
 *  dialog.
 */
class AppUpgradeDialog(
    private val forceUpdate: Boolean = false,
    private val updateLog: String = "",
    private val leftText: String = "忽略",
    private val rightText: String = "立即更新",
    private val doUpgrade: () -> Unit = {}
) : DialogFragment() {
    // Lets outside code close the dialog, but only when the update is not forced.
    fun dismissIfAllowed() {
        if (forceUpdate) {
            //强制更新不允许外面关闭
            return
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_upgrade, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Both assertions throw if the dialog or its window is missing.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER //设置dialog 在布局中的位置
        // For example, a 1080 px wide screen with dpToPx(60) returning 180 gives a 900 px dialog.
        attributes.width =
            BaseUtils.getDisplayMetrics().widthPixels - AppHelpers.dpToPx(60)//设置dialog的宽(减去左右边距)
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvUpgradeLog).text = updateLog
        requireView().findViewById<TextView>(R.id.tvIgnore).text = leftText
        requireView().findViewById<TextView>(R.id.tvUpgrade).text = rightText

        requireView().findViewById<TextView>(R.id.tvUpgrade).onClick {
            doUpgrade()
        }
        requireView().findViewById<TextView>(R.id.tvIgnore).onClick {
            // 强制更新时忽略即退出应用
            if (forceUpdate) {
                // Ends the process, so the dismiss below only runs for optional updates.
                exitProcess(0)
            }
            dismiss()
        }
        // Turns off dismissal by the back key and by outside touches, so the dialog closes only
        // through its buttons or dismissIfAllowed.
        isCancelable = false
    }
}
