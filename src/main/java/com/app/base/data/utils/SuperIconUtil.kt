/*
 * Supplies the super-group icon in two forms: a drawable sized from dp arguments, and a resource
 * id chosen by screen size and density. Both are static companion functions with no shared state.
 * The drawable form converts its dimensions through AppHelpers and sets its bounds, so callers get
 * a drawable that already has a size.
 */
package com.app.base.data.utils

import android.graphics.drawable.Drawable
import cn.garbevel.bxtapp.aichat.AppHelpers
import com.android.base.utils.android.ScreenHelper
import com.app.base.R
import com.blankj.utilcode.util.ResourceUtils

class SuperIconUtil {
    companion object {
        fun getSuperIconDrawable(width: Int, height: Int): Drawable {
            val drawable = ResourceUtils.getDrawable(R.drawable.app_base_icon_super_group)
            val widthPx = AppHelpers.dpToPx(width)
            val heightPx = AppHelpers.dpToPx(height)
            // width and height are dp, converted to pixels once, anchored at 0,0.
            drawable.setBounds(0, 0, widthPx, heightPx)
            return drawable
        }

        fun getSuperIconResource(): Int {
            var icon = R.drawable.app_base_icon_super_group_post
            icon = if (ScreenHelper.isLargeScreen()) {
                // On large screens, a density scale of exactly 1.5 picks the _b variant and any
                // other scale picks the _m variant. Other screens get the plain post icon, so the
                // starting value assigned above is always replaced.
                if (ScreenHelper.getDensityScale() == 1.5f) {
                    R.drawable.app_base_icon_super_group_post_b
                } else {
                    R.drawable.app_base_icon_super_group_post_m
                }
            } else {
                R.drawable.app_base_icon_super_group_post
            }

            return icon
        }
    }
}
