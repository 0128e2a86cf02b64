/*
 * Hides the fragment's keyboard whenever the list leaves the idle state. It also posts on the
 * dismiss channel that AIChatMessageViewHolder observes, so popups close on every state change.
 */
package cn.garbevel.bxtapp.aichat.presentation

import androidx.recyclerview.widget.RecyclerView
import com.app.base.livedata.base.GlobalLiveBus

/**
 * AI Chat 滚动监听器
 *
 */
class AIChatScrollListener(private val fragment: AIChatFragment) : RecyclerView.OnScrollListener() {

    /**
     * 在该方法中获取RecycleView开始滚动的状态（滑动、静止和触摸后惯性滑动），然后对其做出对应的处理
     * 1. SCROLL_STATE_DRAGGING（正在被外部拖拽）：手指在屏幕上正在滚动
     * 2. SCROLL_STATE_IDLE（空闲）：停止滚动
     * 3. SCROLL_STATE_SETTLING（自行慢慢停下过程）：手指关闭滚动之后，ui在自行惯性滚动慢慢停止
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Reaching idle does not touch the keyboard, but it still posts the dismiss below.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.hideKeyboard()
        }
        //通知消失pop
        GlobalLiveBus.instance.channel<Boolean>("receiver_select_pop_dismiss").postValue(true)
    }
}
