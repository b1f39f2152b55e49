/*
 * Adapts an LruCache on an okio FileSystem to the Cache interface, storing each entry as two
 * files: index 0 holds metadata and index 1 holds data. Keys are hashed before they reach
 * LruCache. The private Editor and Snapshot wrappers forward their calls and wrap each result in
 * the other type, so an open snapshot can start an edit and an edit can produce a snapshot.
 */
package app.cache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import kotlin.coroutines.CoroutineContext

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    context: CoroutineContext,
) : Cache {
    /**
     * valueCount 2 must match the two file indices, 0 and 1, that Editor and Snapshot use.
     */
    private val lruCache = LruCache(
        fileSystem = fileSystem,
        directory = directory,
        appVersion = 3,
        valueCount = 2,
        maxSize = maxSize,
        context = context,
    )

    /** Returns the hex SHA-256 hash of [key], used as the entry name. */
    private fun keyFor(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    override fun edit(key: String): Cache.Editor? {
        // A null from LruCache.edit is returned as null rather than wrapped.
        return lruCache.edit(keyFor(key))?.let(::Editor)
    }

    override fun openSnapshot(key: String): Cache.Snapshot? {
        return lruCache.get(keyFor(key))?.let(::Snapshot)
    }

    private class Editor(private val editor: LruCache.Editor) : Cache.Editor {
        override val metadata: Path
            get() = editor.newFile(0)

        override val data: Path
            get() = editor.newFile(1)

        override fun abort() {
            editor.abort()
        }

        /**
         * Wraps the snapshot made from this edit, or returns null when LruCache gives none.
         */
        override fun openSnapshot(): Cache.Snapshot? {
            return editor.newSnapshot()?.let(::Snapshot)
        }
    }

    private class Snapshot(private val snapshot: LruCache.Snapshot) : Cache.Snapshot {
        override val metadata: Path
            get() = snapshot.file(0)

        override val data: Path
            get() = snapshot.file(1)

        override fun edit(): Cache.Editor? {
            return snapshot.edit()?.let(::Editor)
        }

        override fun close() {
            return snapshot.close()
        }
    }

    companion object
}
