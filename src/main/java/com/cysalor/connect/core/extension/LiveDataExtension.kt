/*
 * Observes liveData for owner's lifecycle and passes each value to block.
 */
package com.cysalor.connect.core.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
    liveData.observe(owner, Observer { block(it) })
}
