package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.data.model.DanMuData
import cn.garbevel.bxtapp.main.R

import com.android.base.imageloader.ImageLoader

import kotlinx.android.synthetic.main.dan_mu_view.view.*

class DanMuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var displayText = ""

    init {
        View.inflate(context, R.layout.dan_mu_view, this)
    }

    // Measures the text from the last setData. Before that, only the 32 dp and 8 dp padding is
    // returned.
    fun getTextWidth(): Int {
        val w = tvUserName.paint.measureText(displayText)
        return (w + AppHelpers.dpToPx(32) + AppHelpers.dpToPx(8)).toInt()
    }

    fun setData(data: DanMuData) {
        // A null vip leaves only the nick and two spaces.
        displayText = "" + data.nick + "  " + data.vip?.danMu.orEmpty()
        ImageLoader.getInstance().display(ivAvatar, data.hurl)
        tvUserName.text = displayText
    }
}
