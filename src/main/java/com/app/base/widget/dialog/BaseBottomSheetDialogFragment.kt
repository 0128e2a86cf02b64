/*
 * Makes a bottom sheet dialog fragment whose dialog draws behind a transparent status bar and
 * whose sheet container has no background of its own. onCreate sets the style before the dialog
 * exists. onCreateDialog then adjusts the window flags and the status bar colour. onStart, once
 * the fragment's content is attached to the dialog, clears the sheet's background.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.app.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.log.Logger

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, because the style only takes effect if it is set before
        // onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_sheet_dialog_style )
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 透明状态栏,这样才能让 ContentView 向上
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window?.statusBarColor = Color.TRANSPARENT
        // 通过反射把 DecorView 的半透明状态栏颜色改为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This reads a field on a platform-internal class through reflection; any failure,
            // such as a missing class or field, is caught and only logged, and the flags set above
            // stay in place.
            try {
                val decorViewClz =
                    Class.forName("com.android.internal.policy.DecorView")
                val field =
                    decorViewClz.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(
                    dialog.window?.decorView,
                    Color.TRANSPARENT
                ) //改为透明
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog: BottomSheetDialog? = dialog as BottomSheetDialog?
        bottomSheetDialog?.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(android.R.color.transparent)
        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
