package com.cysalor.connect.core.presentation.view

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Like SingleLiveEvent, but every observer gets each value once: each observer has its own
 * pending flag, so one observer consuming a value doesn't hide it from the others.
 */
class SingleLiveEventMultiObservers<T> : MutableLiveData<T>() {

    private val wrappers = mutableSetOf<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // LiveData removes the wrapper itself when the owner is destroyed; callers pass their own
        // observer, which is found through its wrapper.
        val removed = wrappers.filter { it === observer || it.observer === observer }
        if (removed.isEmpty()) {
            super.removeObserver(observer)
            return
        }
        removed.forEach {
            wrappers.remove(it)
            super.removeObserver(it)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {

        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
