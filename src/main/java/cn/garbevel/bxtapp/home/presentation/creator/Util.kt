package cn.garbevel.bxtapp.home.presentation.creator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.base.data.Resource
import com.app.base.widget.dialog.MessageDialog

/**
 * Helpers shared by the creator pages.
 */
object Util {

    /**
     * A failed resource shows its error's message; any other state needs nothing shown.
     */
    fun handleResource(resource: Resource<*>) {
        if (resource.isError()) {
            resource.error?.message?.let { MessageDialog.show(it) }
        }
    }

    /**
     * Puts the text on the system clipboard and tells the user it was copied.
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("content", text))
        MessageDialog.show("已复制")
    }
}
