/*
 * Forwards each fragment lifecycle and result callback to a list of FragmentDelegate objects.
 * Delegates are registered with addDelegate, and each forwarding method then calls the same-named
 * method on every delegate, in the order they were added. The list is the only state: the fragment
 * passed to the constructor is not stored.
 */
package com.android.base.app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.android.base.foundation.fragment.FragmentDelegate

/**
 * The delegates added to one fragment; each lifecycle call is forwarded to all of them in the order added.
 */
internal class FragmentDelegates(fragment: Fragment) {

    /**
     * Kept in insertion order with no duplicate check, so a delegate added twice receives every
     * callback twice.
     */
    private val delegates = ArrayList<FragmentDelegate<*>>()

    fun addDelegate(fragmentDelegate: FragmentDelegate<*>) {
        delegates.add(fragmentDelegate)
    }

    /**
     * forEach stops at the first exception a delegate throws, so delegates after it miss that
     * callback.
     */
    fun onAttach(context: Context) = delegates.forEach { it.onAttach(context) }
    fun onCreate(savedInstanceState: Bundle?) = delegates.forEach { it.onCreate(savedInstanceState) }
    fun onViewCreated(view: View, savedInstanceState: Bundle?) = delegates.forEach { it.onViewCreated(view, savedInstanceState) }
    fun onActivityCreated(savedInstanceState: Bundle?) = delegates.forEach { it.onActivityCreated(savedInstanceState) }
    fun onStart() = delegates.forEach { it.onStart() }
    fun onResume() = delegates.forEach { it.onResume() }
    fun onPause() = delegates.forEach { it.onPause() }
    fun onStop() = delegates.forEach { it.onStop() }
    fun onDestroyView() = delegates.forEach { it.onDestroyView() }
    fun onDestroy() = delegates.forEach { it.onDestroy() }
    fun onDetach() = delegates.forEach { it.onDetach() }
    /**
     * Every delegate writes into the same outState bundle, so a later delegate can overwrite a key
     * that an earlier one put.
     */
    fun onSaveInstanceState(outState: Bundle) = delegates.forEach { it.onSaveInstanceState(outState) }
    fun onHiddenChanged(hidden: Boolean) = delegates.forEach { it.onHiddenChanged(hidden) }
    fun setUserVisibleHint(isVisibleToUser: Boolean) = delegates.forEach { it.setUserVisibleHint(isVisibleToUser) }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        delegates.forEach { it.onActivityResult(requestCode, resultCode, data) }

    /**
     * The same permissions and grantResults arrays reach every delegate, so a change one delegate
     * makes is seen by the delegates after it.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) =
        delegates.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
}
