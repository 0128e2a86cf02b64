/*
 * Supplies the static top row of the assistant list, inflated from item_assistant_top, for String
 * items.
 */
package cn.garbevel.bxtapp.home.presentation.assistant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.multitype.BaseItemBinder
import com.android.base.adapter.multitype.BaseViewHolder
import javax.inject.Inject

class AssistantTopBinder @Inject constructor() : BaseItemBinder() {

    // the top layout is static, nothing to bind
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts only check types, so a non-String item or another holder class throws
        // ClassCastException.
        holder as BaseViewHolder
        item as String
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.item_assistant_top, parent, false))
    }

}
