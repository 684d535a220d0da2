/*
 * Small list helpers: a copy with matching items swapped, and an existence check.
 */
package com.cysalor.connect.core.extension

inline fun <T> List<T>.replace(predicate: (T) -> Boolean, replacer: (T) -> T) =
    map { if (predicate(it)) replacer(it) else it }

inline fun <T> List<T>.hasItemWith(predicate: (T) -> Boolean) = firstOrNull(predicate) != null
