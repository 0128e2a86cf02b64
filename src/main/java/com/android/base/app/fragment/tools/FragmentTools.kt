package com.android.base.app.fragment.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Adds fragments through a transaction the caller commits.
 */
class FragmentTools(fragmentManager: FragmentManager, private val transaction: FragmentTransaction) {

    /**
     * Adds [fragment] into FragmentConfig's default container, tagged with its class name.
     */
    fun add(fragment: Fragment): FragmentTools {
        transaction.add(FragmentConfig.defaultContainerId(), fragment, fragment.javaClass.name)
        return this
    }
}
