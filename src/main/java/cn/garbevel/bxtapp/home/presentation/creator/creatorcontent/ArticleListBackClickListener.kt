/*
 * Pops the hosting activity's fragment back stack when the article list's back view is clicked.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

class ArticleListBackClickListener(private val fragment: ArticleListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
