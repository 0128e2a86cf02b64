/*
 * Toggles manage mode for the AI drawing list from its navigation bar. With no data it shows a
 * message and changes nothing. Otherwise it flips fragment.manageMode and passes it to the
 * adapter, which clears all selections. It then shows the bottom bar only in manage mode and
 * switches the right-hand label between cancel and manage.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.visibleOrGone
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog

class AIDrawListManageClickListener(private val navigationBar: AppNavigationBar, private val fragment: AIDrawListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.listAdapter.getDataList().isEmpty()) {
            MessageDialog.show("没有可删除的图片")
            return
        }
        fragment.manageMode = !fragment.manageMode
        fragment.listAdapter.setSelectionMode(fragment.manageMode)
        fragment.requireView().findViewById<ConstraintLayout>(R.id.clBottom).visibleOrGone(fragment.manageMode)
        navigationBar.setRightText(if (fragment.manageMode) "取消" else "管理")
    }
}
