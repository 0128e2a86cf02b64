/*
 * Shows one saved `ArticleData` with its title, character count, creation time and full text, and
 * provides a button that copies the text. The article is read through `PersistedValueDelegate`
 * under the key `"article_data"`. If it is null, the text views keep their layout values and
 * copying does nothing.
 */
package cn.garbevel.bxtapp.home.presentation.creator.creatorcontent

import android.os.Bundle
import android.view.View
import cn.garbevel.bxtapp.home.presentation.creator.Util
import cn.garbevel.bxtapp.home.presentation.creator.data.ArticleData
import cn.garbevel.bxtapp.main.R
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.PersistedValueDelegate
import com.android.base.utils.android.views.onClick
import com.app.base.utils.DateUtils
import com.app.base.widget.AppNavigationBar
import kotlinx.android.synthetic.main.framgent_article_detail.*
import java.util.Date

class ArticleDetailFragment : BaseFragment() {
    private var articleData: ArticleData? by PersistedValueDelegate("article_data")
    override val layoutParam: Any? get() = R.layout.framgent_article_detail

    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    // 重写基类创建视图方法
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        articleDetail.apply {
            showBack(true)
            setOnLeftClickListener { requireActivity().supportFragmentManager.popBackStack() }
            setBarStyle(AppNavigationBar.STYLE_NORMAL)
            applyStyle()
        }
        articleData?.let {
            tvArticleTitle.text = it.title

            // `count()` counts the string's chars, including spaces and punctuation. For example,
            // "你好, AI" gives 6.
            val wordCount = it.content.count() //字数
            // `ct` is passed to `Date(Long)`, so it is read as epoch milliseconds.
            val formattedDate = DateUtils.format(Date(it.ct), "yyyy-MM-dd HH:mm:ss") //创建时间
            tvInfo.text = "${wordCount}字  $formattedDate"

            tvArticleContent.text = it.content
        }

        tvCopyContent.onClick {
            // The article is read again when the button is clicked.
            articleData?.let { Util.copyToClipboard(requireContext(), it.content) }
        }

    }

}
