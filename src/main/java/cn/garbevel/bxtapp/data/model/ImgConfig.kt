package cn.garbevel.bxtapp.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * AI 绘画的输入配置：描述一栏（字数上限 word_limit，assistant 为可点选的关键词）、
 * 数量一栏（上限 img_limit）、尺寸一栏（sizes 如 "512x512"）。
 */
@Parcelize
data class ImgConfig(
    val word_limit_title: String = "",
    val word_limit_placeholder: String = "",
    val word_limit: Int = 0,
    val assistant: List<String> = emptyList(),
    val img_title: String = "",
    val img_placeholder: String = "",
    val img_limit: Int = 0,
    val size_title: String = "",
    val sizes: List<String> = emptyList(),
) : Parcelable
