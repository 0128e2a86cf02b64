/*
 * Lays out keyword chips in wrapped rows inside the clKwContainer layout. addKeyWords adds the
 * first row, then places each KeyWordView in the current row until the running width passes the
 * screen width. At that point it opens a new row and grows the container's height.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.home.presentation.creator.data.KeyWord
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.setBottomMargin
import com.android.base.utils.android.views.setLayoutHeight
import com.android.base.utils.android.views.setLayoutWidth

class AIDrawKeyWordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.key_words_view, this)
    }

    fun addKeyWords(keyWords: List<String>, onKeyWordClick: (String) -> Unit) {
        val list = mutableListOf<KeyWord>()
        keyWords.forEach { word ->
            list.add(KeyWord(word))
        }
        // The running width starts at 32dp of margin instead of zero, so a row counts as full that
        // much before the keywords reach the screen edge.
        val horizontalMargin = AppHelpers.dpToPx(32)
        var lineWidth = horizontalMargin
        val parentWidth = resources.displayMetrics.widthPixels
        var containerParams = findViewById<LinearLayout>(R.id.clKwContainer).layoutParams
        var lineLayout = LinearLayout(context).apply {
            setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setLayoutHeight(AppHelpers.dpToPx(36))
            orientation = LinearLayout.HORIZONTAL
            setBottomMargin(AppHelpers.dpToPx(6))
        }
        findViewById<LinearLayout>(R.id.clKwContainer).addView(lineLayout)

        list.forEach { item ->
            val keyWordView = KeyWordView(context).apply {
                setData(item.word) {
                    onKeyWordClick.invoke(item.word)
                }
            }
            val viewWidth = keyWordView.textWidth

            // Example: screen 1080px, dpToPx(32) giving 96px, keyword widths 400, 400 and 300. The
            // totals 496 and 896 fit, but 1196 exceeds the width, so the third word opens a new
            // row and the count restarts at 96 + 300 = 396.
            lineWidth += viewWidth
            // Start a new row once the keyword no longer fits into the screen width
            if (parentWidth - lineWidth < 0) {
                // Rows after the first are 40dp tall with no bottom margin, and each one adds 40dp
                // to the container height.
                containerParams.height += AppHelpers.dpToPx(40)
                lineLayout = LinearLayout(context).apply {
                    setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    setLayoutHeight(AppHelpers.dpToPx(40))
                    orientation = LinearLayout.HORIZONTAL
                }

                findViewById<LinearLayout>(R.id.clKwContainer).addView(lineLayout)
                lineWidth = horizontalMargin + viewWidth
            }
            lineLayout.addView(keyWordView)
        }
    }

}
