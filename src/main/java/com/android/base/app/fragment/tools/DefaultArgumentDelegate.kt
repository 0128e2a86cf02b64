package com.android.base.app.fragment.tools

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property backed by its arguments under [key]; [defaultValue] when the key is absent.
 * Writes go into the arguments, so they are kept with the fragment's state.
 */
class DefaultArgumentDelegate<T>(private val key: String, private val defaultValue: T?) : ReadWriteProperty<Fragment, T> {

    /**
     * @throws IllegalStateException when the key is absent and there is no default.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return thisRef.arguments?.get(key) as T? ?: defaultValue
        ?: throw IllegalStateException("argument \"$key\" of ${thisRef.javaClass.simpleName} is not set")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        putArgument(thisRef, key, value)
    }
}

/**
 * Puts [value] under [key] into the fragment's arguments, creating them when there are none.
 */
internal fun putArgument(fragment: Fragment, key: String, value: Any?) {
    val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
    arguments.putAll(bundleOf(key to value))
}
