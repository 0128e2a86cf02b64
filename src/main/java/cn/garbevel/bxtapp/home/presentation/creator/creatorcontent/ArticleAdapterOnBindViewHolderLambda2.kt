package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.view.View
import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData

/**
 * Flips the item's selected flag and redraws only the position captured when the row was bound.
 */
class ArticleAdapterOnBindViewHolderLambda2(private val adapter: ArticleAdapter, private val item: ArticleData, private val position: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) = Unit.also {
        item.selected = !item.selected
        adapter.notifyItemChanged(position)
    }
}
