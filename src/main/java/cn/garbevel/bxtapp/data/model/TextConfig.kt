package cn.garbevel.bxtapp.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 文字创作的输入配置：字数一栏与提示词一栏的标题、占位文字，word_limit 为字数上限。
 */
@Parcelize
data class TextConfig(
    val word_limit_title: String = "",
    val word_limit_placeholder: String = "",
    val word_limit: Int = 0,
    val prompt_title: String = "",
    val prompt_placeholder: String = "",
) : Parcelable
