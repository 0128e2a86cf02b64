package com.app.base.debug

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * One environment category: its name and a radio button per option; tapping one stores it as the
 * category's choice.
 */
class EnvironmentItemLayout(context: Context) : LinearLayoutCompat(context) {

    private val titleView = TextView(context)
    private val optionGroup = RadioGroup(context)
    private var category = ""
    private var options: List<EnvironmentOption> = emptyList()

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(titleView)
        addView(optionGroup)
    }

    fun setItems(category: String, options: List<EnvironmentOption>) {
        this.category = category
        this.options = options
        titleView.text = category
        optionGroup.removeAllViews()
        options.forEach { option ->
            val button = RadioButton(context)
            button.id = View.generateViewId()
            button.text = "${option.getName()}  ${option.getValue()}"
            button.setOnClickListener {
                EnvironmentRegistry.newBuilder().put(category, option.getValue()).commit()
            }
            optionGroup.addView(button)
        }
        showSelection()
    }

    /**
     * Checks the button of the stored choice; none when the choice is not one of the options.
     */
    fun showSelection() {
        val selected = EnvironmentRegistry.getSelected(category).getValue()
        val index = options.indexOfFirst { it.getValue() == selected }
        if (index < 0) {
            optionGroup.clearCheck()
        } else {
            optionGroup.check(optionGroup.getChildAt(index).id)
        }
    }
}
