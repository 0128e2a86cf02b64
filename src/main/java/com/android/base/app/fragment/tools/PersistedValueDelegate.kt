package com.android.base.app.fragment.tools

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable fragment property kept under [key] in the fragment's arguments: read from what the page was
 * opened with, and written back there, so the value survives the fragment being recreated.
 */
class PersistedValueDelegate<T>(private val key: String) : ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return thisRef.arguments?.get(key) as T?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        putArgument(thisRef, key, value)
    }
}
