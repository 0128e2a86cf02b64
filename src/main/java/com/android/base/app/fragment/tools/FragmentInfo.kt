package com.android.base.app.fragment.tools

import androidx.fragment.app.Fragment

/**
 * Describes one page of a [TabManager]: the fragment class, its tag, whether switching to it goes on the
 * back stack, and the id that selects it.
 */
class FragmentInfo private constructor(
    val clazz: Class<out Fragment>,
    val tag: String,
    val toStack: Boolean,
    val pageId: Int
) {

    class Builder {
        private var clazz: Class<out Fragment>? = null
        private var tag: String? = null
        private var toStack = false
        private var pageId = 0

        fun clazz(clazz: Class<out Fragment>) = apply { this.clazz = clazz }
        fun tag(tag: String) = apply { this.tag = tag }
        fun toStack(toStack: Boolean) = apply { this.toStack = toStack }
        fun pageId(pageId: Int) = apply { this.pageId = pageId }

        /**
         * @throws IllegalStateException when no class was given. The tag defaults to the class name.
         */
        fun build(): FragmentInfo {
            val fragmentClass = checkNotNull(clazz) { "FragmentInfo needs a fragment class" }
            return FragmentInfo(fragmentClass, tag ?: fragmentClass.name, toStack, pageId)
        }
    }
}
