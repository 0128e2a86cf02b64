/*
 * Runs as a click callback for a package row and passes its position and PackageInfo to the
 * adapter's packageClickListener.
 */
package cn.garbevel.bxtapp.subscription

import android.view.View

import cn.garbevel.bxtapp.data.model.PackageInfo

import kotlin.jvm.internal.Ref

internal class PackageClickAction(
  private val adapter: VipPackageBinder.ItemAdapter,
  private val item: PackageInfo,
  private val bgResource: Ref.IntRef,
  private val oneDayColor: Ref.IntRef,
  private val typeColor: Ref.IntRef,
  private val priceColor: Ref.IntRef,
  private val position: Int
) : Function1<View, Unit> {
  override fun invoke(it: View) {
    // Only position and item reach the listener.
    adapter.packageClickListener.onPackageClick(position, item)
  }
}
