/*
 * Declares one method for each fragment lifecycle and result callback, each with an empty default
 * body, so an implementation overrides only the ones it needs. FragmentDelegates calls these
 * methods on every registered delegate. No method here uses the type parameter T, which only
 * limits T to Fragment subclasses.
 */
package com.android.base.foundation.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Receives the lifecycle callbacks of the fragment [T] it was added to. Every callback is optional.
 */
interface FragmentDelegate<T : Fragment> {

    fun onAttach(context: Context) {}
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    fun onActivityCreated(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroyView() {}
    fun onDestroy() {}
    fun onDetach() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onHiddenChanged(hidden: Boolean) {}
    fun setUserVisibleHint(isVisibleToUser: Boolean) {}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {}
}
