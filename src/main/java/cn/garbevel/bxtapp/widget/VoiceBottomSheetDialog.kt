package cn.garbevel.bxtapp.widget

import android.widget.TextView
import cn.garbevel.bxtapp.data.VoiceItemDialogBuilder
import cn.garbevel.bxtapp.main.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with the builder's two items and a cancel row. Choosing an item tells the builder's
 * listener its index (1 or 2), then closes the sheet.
 */
class VoiceBottomSheetDialog(private val builder: VoiceItemDialogBuilder) :
    BottomSheetDialog(builder.context) {

    init {
        setContentView(R.layout.dialog_voice_bottom_sheet)
        findViewById<TextView>(R.id.tvItem1)?.apply {
            text = builder.firstItemText
            setOnClickListener { onItemChosen(1) }
        }
        findViewById<TextView>(R.id.tvItem2)?.apply {
            text = builder.secondItemText
            setOnClickListener { onItemChosen(2) }
        }
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener { dismiss() }
    }

    private fun onItemChosen(index: Int) {
        builder.itemChosenListener?.invoke(index)
        dismiss()
    }
}
