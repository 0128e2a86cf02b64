package com.app.base.debug

import android.content.DialogInterface
import androidx.appcompat.widget.LinearLayoutCompat
import com.app.base.R

/**
 * The one-key switch: the option picked in the first category gives the tag every category
 * switches to; the rows then show the new choices.
 */
internal class EnvironmentChoiceListener(private val fragment: EnvironmentConfigFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val options = EnvironmentRegistry.getCategories().values.first()
        EnvironmentRegistry.switchTo(options[which].getTag())
        dialog.dismiss()
        val rows = fragment.requireView().findViewById<LinearLayoutCompat>(R.id.baseLlDebugHostContent)
        for (index in 0 until rows.childCount) {
            (rows.getChildAt(index) as? EnvironmentItemLayout)?.showSelection()
        }
    }
}
