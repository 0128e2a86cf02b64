package com.android.base.app.aac

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Named event channels: every call of [channel] with one name gives the same LiveData, so a value posted on
 * it reaches everyone observing that name. A value goes only to observers that were there when it was set:
 * an observer added later does not get the earlier values.
 */
open class LiveBus {

    private val channels = HashMap<String, EventChannel<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> channel(name: String): MutableLiveData<T> {
        return channels.getOrPut(name) { EventChannel() } as MutableLiveData<T>
    }

    /**
     * Ties channel [name] to [owner]: once [owner] is destroyed and nobody observes the channel any more,
     * the channel is dropped.
     */
    fun attach(name: String, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    synchronized(this@LiveBus) {
                        if (channels[name]?.hasObservers() == false) {
                            channels.remove(name)
                        }
                    }
                }
            }
        })
    }

    /**
     * Counts the values set; each observer is wrapped so it skips the values set before it was added.
     */
    private class EventChannel<T> : MutableLiveData<T>() {

        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
            super.removeObserver(wrapper)
        }

        private fun wrap(observer: Observer<in T>): Observer<T> {
            val addedAt = version
            return Observer<T> { value -> if (version > addedAt) observer.onChanged(value) }
                .also { wrappers[observer] = it }
        }
    }
}
