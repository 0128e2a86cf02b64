/*
 * Hides the clVipType layout inside the held row view whenever it is invoked as a no-argument
 * function.
 */
package cn.garbevel.bxtapp.subscription

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.main.R

import com.android.base.adapter.recycler.ItemViewHolder
import com.android.base.utils.android.views.gone

/**
 * Holds only the row's view holder, so each instance acts on one row.
 */
internal class HideVipTypeAction(
  private val viewHolder: ItemViewHolder
) : Function0<Unit> {
  override fun invoke() {
    val clVipType = viewHolder.findView<ConstraintLayout>(R.id.clVipType)
    clVipType.gone()
  }
}
