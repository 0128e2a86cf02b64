package com.app.base.config

/**
 * Action-type string constants, read as ActionConfig.CLICK and so on; the values are lowercase
 * snake_case and must stay unique.
 */
class ActionConfig {
    companion object {
        const val CLICK = "click" // 点击
        const val SHOW = "show" // 曝光
        const val PLAY = "play" // 播放
        const val ENTER_PAGE = "enter_page" // 进入页面
        const val LAUNCH = "launch" // 启动
        const val LEAVE_PAGE = "leave_page" // 离开页面
        const val FOLLOW = "follow" // 关注
        const val UNFOLLOW = "unfollow" // 取关
        const val FAVOR = "favor" // 收藏
        const val BACKFLOW = "backflow" // 回流
        const val SHARE = "share" // 分享
        const val COMMENT = "comment" // 评论
        const val CHAT = "chat" // 聊天
    }

    // 行为类型标记注解
    @Retention
    annotation class AcType
}
