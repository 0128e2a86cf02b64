/*
 * Helpers that build and immediately show app dialogs, returning the shown instance.
 */
package cn.garbevel.bxtapp.data

import android.app.Dialog
import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.garbevel.bxtapp.widget.RetainDialog
import cn.garbevel.bxtapp.widget.VoiceBottomSheetDialog

/**
 * 显示底部弹窗对话框
 *
 * @param builder 对话框构建回调
 * @return 创建的对话框实例
 */
inline fun showBottomSheetDialog(
    context: Context,
    builder: VoiceItemDialogBuilder.() -> Unit
): Dialog {
    // apply runs the caller's builder lambda on a fresh builder before the bottom sheet is created
    // from it.
    val dialogBuilder = VoiceItemDialogBuilder(context).apply(builder)
    return VoiceBottomSheetDialog(dialogBuilder).apply {
        show()
    }
}

/**
 * 显示保留对话框
 *
 * @return 创建的对话框实例
 */
fun FragmentActivity.showRetainDialog(): RetainDialog {
    return RetainDialog().apply {
        show(supportFragmentManager, "Retain")
    }
}
