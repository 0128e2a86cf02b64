/*
 * A tappable keyword chip. setData stores the text and wires its click. textWidth works out the
 * chip's width from that text so a caller can lay out chips.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.onClick

import kotlinx.android.synthetic.main.item_key_word.view.*

class KeyWordView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var displayText = ""

    init {
        View.inflate(context, R.layout.item_key_word, this)
    }

    // The measured text plus 24 dp and 12 dp of padding; before setData only the padding is
    // counted.
    val textWidth: Int
        get() {
            val w = tvKeyWord.paint.measureText(displayText)
            return (w + AppHelpers.dpToPx(24) + AppHelpers.dpToPx(12)).toInt()
        }

    // The callback gets the same text that is shown.
    fun setData(text: String, onClick: (String) -> Unit) {
        displayText = text
        tvKeyWord.text = text
        tvKeyWord.onClick {
            onClick.invoke(text)
        }
    }
}
