/*
 * Builds a settings row by inflating item_setting_view into itself and filling its title and icon
 * from the SettingItemStyle XML attributes.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.bxtapp.main.R

class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private var title: String? = null
    private var iconRes: Int = 0;

    init {
        View.inflate(context, R.layout.item_setting_view, this)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SettingItemStyle
        )
        title = typedArray.getString(R.styleable.SettingItemStyle_app_item_title)
        // A result of 0 means no icon attribute was given, and the check below then keeps the
        // layout's default image.
        iconRes = typedArray.getResourceId(R.styleable.SettingItemStyle_app_item_src, 0)
        // The title and icon id are already held in fields, so the typed array can be recycled
        // before they are applied.
        typedArray.recycle()
        title?.let {
            findViewById<TextView>(R.id.tvTitle).text = it
        }
        if (iconRes != 0) {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)
        }
    }
}
