package com.android.base.foundation.fragment

/**
 * A fragment that forwards its lifecycle to added [FragmentDelegate]s.
 */
interface FragmentHost {

    fun addDelegate(fragmentDelegate: FragmentDelegate<*>)

    fun isFragmentVisible(): Boolean
}
