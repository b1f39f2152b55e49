/*
 * ObjectBox entity for one page of search results, keyed by a hash of query, sort type and page,
 * with a relation to the matching posts. The primary constructor's default hash and generateHash
 * yield the same string, so either constructor gives the same key. equals and hashCode compare
 * only dbId and hash, leaving out the relation and store fields.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class SearchPostsEntity(
        @Id
        var dbId: Long = 0,
        val query: String = "",
        val searchSortType: Int = 0,
        val searchPage: Int = 1,
        val hash: String = "$query|$searchSortType|$searchPage"
) {

    companion object {
        fun generateHash(
                query: String,
                searchSortType: Int,
                searchPage: Int
        ) : String {
            // The query "cats" with sort type 0 on page 1 gives "cats|0|1".
            return "$query|$searchSortType|$searchPage"
        }
    }

    lateinit var posts: ToMany<PostEntity>

    // The store of a read entity and the relations, as ObjectBox's build step would add them.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // Created here so the lateinit relation is ready for both constructors.
        posts = ToMany(this, SearchPostsEntity_.posts)
    }

    constructor(
            query: String,
            searchSortType: Int,
            searchPage: Int
    ) : this(
            dbId = 0,
            query = query,
            searchSortType = searchSortType,
            searchPage = searchPage,
            hash = generateHash(query, searchSortType, searchPage)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching the exact class means a subclass instance never compares equal.
        if (other?.javaClass != SearchPostsEntity::class.java) return false
        other as SearchPostsEntity
        // Two unsaved entities (dbId 0) built from the same query, sort and page are equal.
        if (dbId != other.dbId) return false
        if (hash != other.hash) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal entities always share a hash code.
        var result = dbId.hashCode()
        result = 31 * result + hash.hashCode()
        return result
    }
}
