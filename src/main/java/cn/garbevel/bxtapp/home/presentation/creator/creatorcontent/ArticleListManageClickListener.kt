/*
 * Toggles selection mode for the article list from its navigation bar. With no articles it shows a
 * message and changes nothing. Otherwise it flips fragment.selectionMode and passes it to the
 * adapter, which clears all selections. It then shows the bottom bar only in selection mode and
 * switches the right-hand label between cancel and manage.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.visibleOrGone
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.dialog.MessageDialog

class ArticleListManageClickListener(private val navigationBar: AppNavigationBar, private val fragment: ArticleListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.adapter.getDataList().isEmpty()) {
            MessageDialog.show("没有可删除的文章")
            return
        }
        fragment.selectionMode = !fragment.selectionMode
        fragment.adapter.setSelectionMode(fragment.selectionMode)
        fragment.requireView().findViewById<ConstraintLayout>(R.id.clBottom).visibleOrGone(fragment.selectionMode)
        navigationBar.setRightText(if (fragment.selectionMode) "取消" else "管理")
    }
}
