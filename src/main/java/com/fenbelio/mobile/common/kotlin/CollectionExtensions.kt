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

/**
 * Reads the map saved by [writeToFile] from [dirPath]/[fileName] into this map, then calls
 * [onLoaded]. A missing or unreadable file leaves the map as it is.
 */
fun <K, V> java.util.HashMap<K, V>.loadFromFile(dirPath: String, fileName: String, onLoaded: () -> Unit) {
    val file = java.io.File(dirPath, fileName)
    if (file.exists()) {
        try {
            java.io.ObjectInputStream(file.inputStream().buffered()).use {
                @Suppress("UNCHECKED_CAST")
                putAll(it.readObject() as Map<K, V>)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Could not read $fileName")
        }
    }
    onLoaded()
}

/**
 * Saves this map to [dirPath]/[fileName], replacing what was there.
 */
fun <K, V> java.util.HashMap<K, V>.writeToFile(dirPath: String, fileName: String) {
    try {
        java.io.ObjectOutputStream(java.io.File(dirPath, fileName).outputStream().buffered()).use {
            it.writeObject(java.util.HashMap(this))
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e, "Could not write $fileName")
    }
}
