package com.app.base.debug

import cn.garbevel.common.permission.PermissionRequester
import com.app.base.widget.dialog.MessageDialog

/**
 * The debug screen asks for storage access; a refusal is only reported.
 */
internal class StoragePermissionCallback(private val fragment: DebugFragment) : PermissionRequester.Callback {

    override fun onResult(granted: Boolean) {
        if (!granted && fragment.isAdded) {
            MessageDialog.show("未获得存储权限")
        }
    }
}
