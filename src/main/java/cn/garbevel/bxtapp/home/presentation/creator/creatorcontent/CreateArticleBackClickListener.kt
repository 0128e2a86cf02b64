/*
 * Closes the article creation activity by finishing it when its back view is clicked.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View

class CreateArticleBackClickListener(private val activity: CreateArticleActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
