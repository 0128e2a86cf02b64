/*
 * Binds one PersonalAssistant to an inflated item_assistant row, filling the avatar, title,
 * description and button text from the item. Clicks hand the item's ty to the Hilt-injected
 * MainNavigator to open an AI chat.
 */
package cn.garbevel.bxtapp.home.presentation.assistant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.MainNavigator
import cn.garbevel.bxtapp.data.model.PersonalAssistant
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.multitype.BaseItemBinder
import com.android.base.adapter.multitype.BaseViewHolder
import com.android.base.imageloader.ImageLoader
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.item_assistant.*
import javax.inject.Inject

class AssistantItemBinder @Inject constructor() : BaseItemBinder() {

    @Inject
    lateinit var mMainNavigator: MainNavigator

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts assume the adapter routes only PersonalAssistant items with BaseViewHolder
        // holders here, so any other type throws ClassCastException.
        holder as BaseViewHolder
        item as PersonalAssistant
        holder.run {
            // The avatar image is loaded from the item's hurl through the shared ImageLoader
            // instance.
            ImageLoader.getInstance().display(ivAvatar, item.hurl)
            tvName.text = item.title
            tvDesc.text = item.desc
            btnTip.text = item.btn_title
            // both the button and the whole row open the assistant's target
            btnTip.onClick { mMainNavigator.openAIChat(item.ty) }
            itemView.onClick { mMainNavigator.openAIChat(item.ty) }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.item_assistant, parent, false))
    }

}
