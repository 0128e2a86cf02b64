/*
 * Inflates the content_empty_view layout as its children when created and adds no behavior of its
 * own.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.bxtapp.main.R

class ContentEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.content_empty_view, this)
    }
}
