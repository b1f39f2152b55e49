package com.fenbelio.mobile.common.kotlin

/**
 * Try to index into the list safely, do not do anything if index is out of bounds - return null.
 */
fun <T> List<T?>.getSafely(index: Int) = try {
    // Any exception, including negative or too-large indexes, yields null. A null element also
    // yields null.
    this[index]
} catch (e: Exception) {
    null
}
