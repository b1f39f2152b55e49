/*
 * Reads, writes and deletes named text files for the Storage interface, running every call on an
 * I/O dispatcher. File names become files through a factory, which by default places them in the
 * app's files directory. Text is encoded and decoded as UTF-8.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

internal class FileStorage(
    val fileFactory: (String) -> File,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Storage {
    constructor(context: Context) : this(fileFactory = { filename ->
        File(context.filesDir, filename)
    })

    /**
     * Any failure, such as a missing or unreadable file, yields null, except cancellation, which
     * is rethrown so the coroutine still stops.
     */
    override suspend fun readText(fileName: String): String? = withContext(ioDispatcher) {
        runCatching {
            fileFactory(fileName).readText(charset)
        }.onFailure {
            if (it is CancellationException) throw it
        }.getOrElse {
            null
        }
    }

    override suspend fun delete(fileName: String): Boolean = withContext(ioDispatcher) {
        // Returns File.delete's result, which is false when nothing was removed.
        fileFactory(fileName).delete()
    }

    /**
     * Failures other than cancellation are dropped here, so the caller gets no signal that the
     * write did not happen.
     */
    override suspend fun writeText(fileName: String, text: String): Unit = withContext(ioDispatcher) {
        runCatching {
            val file = fileFactory(fileName)

            file.bufferedWriter(charset).use {
                it.write(text)
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    private companion object {
        private val charset = Charsets.UTF_8
    }
}
