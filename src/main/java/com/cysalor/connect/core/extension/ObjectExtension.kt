package com.cysalor.connect.core.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Runs [block] only when the receiver is null; the block gets the (null) receiver.
 */
inline fun <T> T?.isNull(block: (T?) -> Unit) {
    if (this == null) block(this)
}

/**
 * The full generic type of [T] (e.g. List<String>), for Gson.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

/**
 * The receiver as JSON.
 */
fun Any.toStringData(): String = Gson().toJson(this)
