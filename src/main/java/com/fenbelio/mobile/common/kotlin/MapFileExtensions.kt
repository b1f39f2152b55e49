package com.fenbelio.mobile.common.kotlin

import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Adds the entries saved by [writeToFile] in [dirPath]/[fileName] to this map, then calls
 * [onLoaded]. A missing or unreadable file adds nothing; [onLoaded] runs either way.
 */
fun <K, V> HashMap<K, V>.loadFromFile(dirPath: String, fileName: String, onLoaded: () -> Unit) {
    val file = File(dirPath, fileName)
    if (file.exists()) {
        try {
            file.inputStream().buffered().use { raw ->
                ObjectInputStream(raw).use { input ->
                    @Suppress("UNCHECKED_CAST")
                    putAll(input.readObject() as Map<K, V>)
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Could not read %s", file)
        } catch (e: ClassNotFoundException) {
            Timber.e(e, "Could not read %s", file)
        }
    }
    onLoaded()
}

/**
 * Saves a copy of this map to [dirPath]/[fileName], replacing what was there.
 */
fun <K, V> HashMap<K, V>.writeToFile(dirPath: String, fileName: String) {
    val file = File(dirPath, fileName)
    try {
        ObjectOutputStream(file.outputStream().buffered()).use { it.writeObject(HashMap(this)) }
    } catch (e: IOException) {
        Timber.e(e, "Could not write %s", file)
    }
}
