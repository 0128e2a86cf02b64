/*
 * Shows a list of personal assistants in a RecyclerView. Once the view is ready, it registers two
 * injected binders on a multi-type adapter, keyed by item class, and then fills the adapter from
 * the ConfigData cached under "common_config". If no such entity is stored, the items are never
 * assigned.
 */
package cn.garbevel.bxtapp.home.presentation.assistant

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.bxtapp.data.model.PersonalAssistant
import cn.garbevel.bxtapp.home.presentation.creator.ConfigDataTypeToken
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.multitype.BaseMultiTypeAdapter
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_assistant.*
import javax.inject.Inject

@AndroidEntryPoint
class AssistantFragment : Hilt_AssistantFragment() {

    @Inject
    lateinit var mAssistantTopBinder: AssistantTopBinder

    @Inject
    lateinit var mAssistantItemBinder: AssistantItemBinder

    /**
     * lazy because requireContext() throws until the fragment is attached, so the adapter is built
     * on first use in onViewReady.
     */
    private val mAssistantAdapter by lazy { BaseMultiTypeAdapter(requireContext()) }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The adapter picks a binder by item class, so String items get the top layout and
        // PersonalAssistant items get the row layout.
        mAssistantAdapter.register(String::class.java, mAssistantTopBinder)
        mAssistantAdapter.register(PersonalAssistant::class.java, mAssistantItemBinder)
        rvAssistantList.layoutManager = LinearLayoutManager(requireContext())
        rvAssistantList.adapter = mAssistantAdapter
        mAssistantAdapter.headerImage = "顶部背景图"
        // The type token supplies the generic type used to rebuild ConfigData, and the ?.run block
        // skips assignment when the lookup returns null.
        AppContext.storageManager().stableStorage().getEntity<ConfigData>("common_config", ConfigDataTypeToken().type)?.run {
            mAssistantAdapter.items = personalAssistant
        }
    }

    override val layoutParam: Any? get() = R.layout.fragment_assistant

}
