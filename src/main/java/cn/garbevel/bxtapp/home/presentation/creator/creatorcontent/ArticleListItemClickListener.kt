/*
 * Opens the detail screen for a tapped article through the fragment's mainNavigator; the article's
 * position is not used.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData

class ArticleListItemClickListener(private val fragment: ArticleListFragment) : ArticleAdapter.ArticleClickListener {
    override fun onArticleClick(articleData: ArticleData, articlePosition: Int) {
        fragment.mainNavigator.openArticleDetail(articleData)
    }
}
