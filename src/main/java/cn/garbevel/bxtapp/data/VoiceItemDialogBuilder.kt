package cn.garbevel.bxtapp.data

import android.content.Context

/**
 * Options of the two-item voice bottom sheet: the texts of item 1 and item 2 and the listener told
 * the chosen item's index (1 or 2).
 */
class VoiceItemDialogBuilder(val context: Context) {
    var firstItemText: CharSequence = ""
        private set
    var secondItemText: CharSequence = ""
        private set
    var itemChosenListener: ((index: Int) -> Unit)? = null
        private set

    fun setItem1Text(text: CharSequence) {
        firstItemText = text
    }

    fun setItem2Text(text: CharSequence) {
        secondItemText = text
    }

    fun setItemListener(listener: (index: Int) -> Unit) {
        itemChosenListener = listener
    }
}
