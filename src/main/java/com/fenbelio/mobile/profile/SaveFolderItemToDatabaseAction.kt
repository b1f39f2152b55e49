/*
 * Stores one page of favorite folders for an account, as a Consumer of a folder list. All the work
 * runs inside runInTxSafely, so the removal and the insert happen together.
 */
package com.fenbelio.mobile.profile

import io.reactivex.rxjava3.functions.Consumer
import com.fenbelio.mobile.common.model.favoritefolder.Folder
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity
import com.fenbelio.mobile.engine.db.objectbox.model.FolderEntity_
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.engine.db.objectbox.runInTxSafely
import io.objectbox.query.QueryBuilder

class SaveFolderItemToDatabaseAction(
    private val username: String,
    private val page: Int
) : Consumer<List<Folder>> {

    override fun accept(items: List<Folder>) {
        val box = ImgurBox.boxStore.boxFor(FolderEntity::class.java)
        val store = box.store
        store.runInTxSafely(Runnable {
            // The match on accountUrl is case-sensitive, so "Bob" and "bob" are stored as
            // different accounts.
            val query =
                box.query().equal(FolderEntity_.accountUrl, username, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
            // The first page replaces the folders stored for this account
            if (page == 0 && items.isNotEmpty()) {
                // An empty first page skips this removal, so the folders already stored for the
                // account stay in place.
                box.remove(*query.findIds())
            }
            if (items.isNotEmpty()) {
                // Each Folder becomes a new FolderEntity. A non-zero page only adds rows.
                box.putSafely(items.map { FolderEntity(it) })
            }
        })
    }
}
