/*
 * Environment settings screen built from EnvironmentRegistry, where each category becomes an
 * EnvironmentItemLayout row appended to the content container. The one-key switch button opens a
 * single-choice dialog for only the category at defaultIndex. That dialog pre-checks the current
 * selection and passes clicks to EnvironmentChoiceListener. The toolbar is shown only when the
 * arguments carry show_title set to true.
 */
package com.app.base.debug

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import com.android.base.app.fragment.BaseFragment
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.R
import java.util.ArrayList

class EnvironmentConfigFragment : BaseFragment() {
    companion object {
        const val defaultIndex = 0
    }

    override val layoutParam: Any? get() {
        return R.layout.base_debug_environment
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.baseToolbarDebug).visibleOrGone(
            arguments?.getBoolean("show_title", false) ?: false
        )
        requireView().findViewById<Button>(R.id.baseBtnDebugOneKeySwitch)
            .setOnClickListener {
                val categories = EnvironmentRegistry.getCategories()
                // The category is picked by its position in the registry's key order, and an empty
                // registry makes this index throw.
                val keyCategory = categories.keys.toList()[defaultIndex]
                val options = EnvironmentRegistry.getCategories().getValue(keyCategory)
                val names = ArrayList<String>(options.size)
                options.forEach {
                    names.add(it.getName())
                }
                val builder = AlertDialog.Builder(requireContext())
                val items = names.toTypedArray()
                // indexOf matches the first equal name and returns -1 when the selected name is
                // absent, which leaves no item checked in the dialog.
                val selectIndex = names.indexOf(EnvironmentRegistry.getSelected(keyCategory).getName())
                builder.setSingleChoiceItems(items, selectIndex,
                    EnvironmentChoiceListener(this)).show()
            }
        EnvironmentRegistry.getCategories().forEach { (key, list) ->
            val entryLayout = EnvironmentItemLayout(requireContext())
            entryLayout.setItems(key, list)
            // One row per category, full width and wrapped height, appended in map order.
            requireView().findViewById<LinearLayoutCompat>(R.id.baseLlDebugHostContent)
                .addView(entryLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
