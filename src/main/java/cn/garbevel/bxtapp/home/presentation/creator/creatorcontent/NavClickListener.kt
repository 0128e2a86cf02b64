/*
 * Handles a navigation click according to type: 0 pops the back stack and 1 opens the draw result.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

class NavClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For both handled types, target must be an AIDrawFragment, or the cast throws.
        when (type) {
            0 -> {
                (target as AIDrawFragment).requireActivity().supportFragmentManager.popBackStack()
            }
            1 -> {
                (target as AIDrawFragment).mainNavigator.openDrawResult()
            }
            else -> throw NullPointerException()
        }
    }
}
