/*
 * Shows a non-cancelable two-button confirmation dialog fragment whose texts and content gravity
 * come from its constructor. Listeners given to the setters are held in internal fields that
 * ButtonClickListener reads at click time, so they only need to be set before a button is pressed.
 * Each button calls its listener, if any, and then dismisses the dialog. In onStart the window is
 * sized to the screen width minus 60 dp.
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
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.BaseUtils

/**
 * An empty string keeps the layout's default text for that view. The gravity is always applied to
 * the content text. The defaults give the no-argument constructor the fragment manager uses when
 * it restores the dialog.
 */
class SettingCommonDialog(
    private val leftText: String = "",
    private val rightText: String = "",
    private val contentText: String = "",
    private val title: String = "",
    private val gravity: Int = Gravity.CENTER
) : DialogFragment() {

    /**
     * Read by ButtonClickListener; when null, the button only dismisses the dialog.
     */
    internal var leftListener: View.OnClickListener? = null
    internal var rightListener: View.OnClickListener? = null

    fun setLeftListener(listener: View.OnClickListener) {
        leftListener = listener
    }

    fun setRightListener(listener: View.OnClickListener) {
        rightListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_common_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val lp = dialog!!.window!!.attributes
        lp.gravity = Gravity.CENTER
        // The window is centered, so the 60 dp taken from the screen width becomes a margin split
        // across both sides.
        lp.width = BaseUtils.getDisplayMetrics().widthPixels - AppHelpers.dpToPx(60)
        dialog!!.window!!.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rightText.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tvRightAction).text = rightText
        if (leftText.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tvLeftAction).text = leftText
        if (title.isNotEmpty())
            requireView().findViewById<TextView>(R.id.dialogTvTitle).text = title
        if (contentText.isNotEmpty())
            requireView().findViewById<TextView>(R.id.dialogTvContent).text = contentText
        requireView().findViewById<TextView>(R.id.dialogTvContent).gravity =
            gravity

        // ButtonClickListener sends index 0 to leftListener and 1 to rightListener, and throws on
        // any other index.
        requireView().findViewById<TextView>(R.id.tvLeftAction).setOnClickListener(
            ButtonClickListener(
                0,
                this
            )
        )
        requireView().findViewById<TextView>(R.id.tvRightAction).setOnClickListener(
            ButtonClickListener(
                1,
                this
            )
        )
        // Only the two buttons, or code, can close the dialog.
        isCancelable = false
    }
}
