/*
 * Maps a favorite Folder to a stored row and back. Incoming time strings become epoch milliseconds
 * through Folder.getTimeAsLong. toFolder formats those numbers back to strings in UTC.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import com.fenbelio.mobile.common.model.favoritefolder.Folder
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A favorite folder as stored for its account; times are epoch milliseconds (Folder.getTimeAsLong).
 */
@Entity
data class FolderEntity(
    @Id var dbId: Long = 0,
    val folderId: String? = null,
    val accountId: Int = 0,
    val name: String? = null,
    val createdAt: Long = 0,
    val updatedAt: Long = 0,
    val deletedAt: Long = 0,
    val isPrivate: Boolean = false,
    val accountUrl: String? = null,
    val coverHash: String? = null,
    val coverWidth: Int = 0,
    val coverHeight: Int = 0,
    val link: String? = null
) {
    /**
     * dbId keeps its default of 0, so ObjectBox stores the result as a new row.
     */
    constructor(folder: Folder) : this(
        folderId = folder.id,
        accountId = folder.accountId,
        name = folder.name,
        createdAt = Folder.getTimeAsLong(folder.createdAt),
        updatedAt = Folder.getTimeAsLong(folder.updatedAt),
        deletedAt = Folder.getTimeAsLong(folder.deletedAt),
        isPrivate = folder.isPrivate,
        accountUrl = folder.accountUrl,
        coverHash = folder.coverHash,
        coverWidth = folder.coverWidth,
        coverHeight = folder.coverHeight,
        link = folder.link
    )

    /**
     * The format stops at minutes, so a round trip drops seconds and milliseconds. For example, a
     * stored createdAt of 90,500 is written out as 1970-01-01T00:01Z, which reads back as 60,000.
     * A time of 0, the field default, comes out as 1970-01-01T00:00Z. A new SimpleDateFormat is
     * created on each call because instances are not safe to share across threads.
     */
    fun toFolder(): Folder {
        // The same format that Folder.getTimeAsLong reads, in UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        // 'Z' is a quoted literal, so it is printed whatever the zone. Without UTC, the device
        // zone would shift the digits while the text still ended in Z.
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Every field of the row is copied back onto the builder; only the three times go through
        // the format.
        return Folder.Builder()
            .id(folderId)
            .accountId(accountId)
            .name(name)
            .isPrivate(isPrivate)
            .createdAt(format.format(Date(createdAt)))
            .updatedAt(format.format(Date(updatedAt)))
            .deletedAt(format.format(Date(deletedAt)))
            .accountUrl(accountUrl)
            .coverHash(coverHash)
            .coverWidth(coverWidth)
            .coverHeight(coverHeight)
            .link(link)
            .build()
    }
}
