/*
 * Shows a purchase-success message dialog when the result is true; false does nothing.
 */
package cn.garbevel.bxtapp.subscription

import com.app.base.widget.dialog.MessageDialog

internal object PaySuccessToast : Function1<Boolean, Unit> {
  override fun invoke(success: Boolean) {
    if (success) {
      MessageDialog.show("购买成功！")
    }
  }
}
