/*
 * Displays the creator page: a three-column grid of creation entries read from stored common
 * config, plus an article link. Item clicks go through CreatorItemClickListener, which uses the
 * injected navigator. Nested scrolling of the scroll view is switched off on pause and back on
 * shortly after resume.
 */
package cn.garbevel.bxtapp.home.presentation.creator

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.onClick
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_creator.*
import javax.inject.Inject

@AndroidEntryPoint
class CreatorFragment : Hilt_CreatorFragment() {

    override val layoutParam: Any? get() = R.layout.fragment_creator

    @Inject
    lateinit var mainNavigator: MainNavigator

    private val creatorAdapter by lazy { CreatorAdapter(requireContext()) }
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        creatorAdapter.setOnItemClickListener(CreatorItemClickListener(this))

        // Three spans match the adapter's spanCount, which its item width calculation assumes.
        rvCreatorList.layoutManager = GridLayoutManager(requireContext(), 3)
        rvCreatorList.adapter = creatorAdapter

        // The token supplies the full ConfigData type used to deserialize the stored entry.
        val data = AppContext.storageManager().stableStorage().getEntity<ConfigData>(
            "common_config",
            ConfigDataTypeToken().type
        )

        // With no stored config or no creation list, the adapter is left empty.
        data?.creation?.let {
            creatorAdapter.setCreations(it)
        }

        tvArticle.onClick {
            mainNavigator.openArticle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // 离开这页面时，nestScrollView禁止滑动
        nestScrollView.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled after a 50 ms delay posted to the view rather than at once, undoing the
        // disable done in onPause.
        nestScrollView.postDelayed({
            nestScrollView.isNestedScrollingEnabled = true
        }, 50)
    }
}
