/*
 * Pops the hosting activity's fragment back stack when the AI drawing list's back view is clicked.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

class AIDrawListBackClickListener(private val fragment: AIDrawListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
