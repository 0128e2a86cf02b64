/*
 * Shows a fixed-size, non-cancelable dialog fragment from the abandon-discounts layout and wires
 * its two actions to listeners supplied by the caller. The setters and setPackageInfo only store
 * values, which onViewCreated reads once, so they must be called before the view is created. The
 * listener setters return the dialog, so calls can be chained. Only the right action dismisses the
 * dialog; the left one just calls its listener.
 */
package cn.garbevel.bxtapp.widget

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
import cn.garbevel.bxtapp.data.model.PackageInfo
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible

class RetainDialog : DialogFragment() {

    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null

    private var packageInfo: PackageInfo? = null

    /**
     * When non-null, onViewCreated builds the tips text from its desc and makes the tips and
     * left-time views visible; null leaves both as the layout defines them.
     */
    fun setPackageInfo(packageInfo: PackageInfo?) {
        this.packageInfo = packageInfo
    }

    fun setLeftListener(listener: View.OnClickListener): RetainDialog {
        this.leftListener = listener
        return this
    }

    fun setRightListener(listener: View.OnClickListener): RetainDialog {
        this.rightListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_abandon_discounts, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the layout's own shape show, and the window is centered
        // at a fixed 350 by 310 dp.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val lp = dialog!!.window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = AppHelpers.dpToPx(350)
        lp.height = AppHelpers.dpToPx(310)
        dialog!!.window!!.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvLeftAction).onClick { leftListener?.onClick(it) }
        requireView().findViewById<TextView>(R.id.tvRightAction).onClick {
            rightListener?.onClick(it)
            dismiss()
        }
        packageInfo?.let {
            requireView().findViewById<TextView>(R.id.tvTips).text = "优惠力度低至${it.desc}"
            requireView().findViewById<TextView>(R.id.tvLeftTime).visible()
            requireView().findViewById<TextView>(R.id.tvTips).visible()
        }
        // Back presses and outside touches are ignored, so the dialog closes through the right
        // action or through code.
        isCancelable = false
    }
}
