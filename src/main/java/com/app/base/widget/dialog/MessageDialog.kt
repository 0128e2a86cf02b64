package com.app.base.widget.dialog

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.base.AppContext

/**
 * A short message that shows for a moment over any screen (a toast).
 */
object MessageDialog {

    @JvmStatic
    fun show(message: CharSequence) {
        Toast.makeText(AppContext.instance, message, Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.showMessage(message: CharSequence) {
    MessageDialog.show(message)
}
