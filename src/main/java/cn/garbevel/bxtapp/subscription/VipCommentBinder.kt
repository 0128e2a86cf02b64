/*
 * Shows a CommentListData as one vertical block. Each bind clears the item's root LinearLayout and
 * inflates one row per comment into it, so the block grows with the list and an empty list leaves
 * it blank.
 */
package cn.garbevel.bxtapp.subscription

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.bxtapp.data.model.CommentListData
import cn.garbevel.bxtapp.main.R
import com.android.base.adapter.multitype.BaseItemBinder
import com.android.base.adapter.multitype.BaseViewHolder
import com.android.base.imageloader.ImageLoader

/**
 * The members' comments, one row each (avatar, nick, text).
 */
class VipCommentBinder(private val activity: Activity) : BaseItemBinder() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.item_vip_comment, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as CommentListData
        val container = holder.itemView as LinearLayout
        // Recycled holders still hold the rows of the item they showed before, so without this
        // clear the rows would pile up across binds.
        container.removeAllViews()
        for (comment in item.comments) {
            val row = LayoutInflater.from(activity).inflate(R.layout.item_vip_comment_info, container, false)
            // An empty avatar address skips the load, and the fresh row keeps the avatar as
            // inflated.
            if (comment.user.hurl.isNotEmpty()) {
                ImageLoader.getInstance().display(row.findViewById<ImageView>(R.id.ivCommentAvatar), comment.user.hurl)
            }
            row.findViewById<TextView>(R.id.tvCommentNick).text = comment.user.nick
            row.findViewById<TextView>(R.id.tvCommentContent).text = comment.content
            container.addView(row)
        }
    }
}
