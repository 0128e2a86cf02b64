package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View
import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData

/**
 * Forwards the item and its bind-time position to the adapter's listener. Does nothing when no
 * listener is set.
 */
class ArticleAdapterOnBindViewHolderLambda1(private val adapter: ArticleAdapter, private val item: ArticleData, private val position: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) = Unit.also { adapter.callback?.onArticleClick(item, position) }
}
