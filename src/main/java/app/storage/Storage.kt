/*
 * Declares suspend read, write and delete of text by file name, and hands out one lazily created
 * FileStorage shared by later calls.
 */
package app.storage

import android.content.Context

internal interface Storage {
    suspend fun readText(fileName: String): String?
    suspend fun delete(fileName: String): Boolean
    suspend fun writeText(fileName: String, text: String)

    companion object {
        private var instance: Storage? = null

        fun getInstance(context: Context): Storage {
            var storage = instance
            if (storage == null) {
                // The application context is used so the shared instance does not keep a
                // shorter-lived context alive.
                storage = FileStorage(context = context.applicationContext)
                instance = storage
            }
            return storage
        }
    }
}
