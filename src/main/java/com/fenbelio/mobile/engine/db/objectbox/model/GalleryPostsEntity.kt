/*
 * Stores one page of one gallery feed as a row linked to its posts. hash joins filter, sort and
 * page: filter "top", sort "new" and page 2 give "top|new|2".
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.RelationInfo
import io.objectbox.relation.ToMany

/**
 * The posts of one gallery page, kept by filter, sort and page (see PostsRepositoryImpl.saveToBox).
 */
@Entity
data class GalleryPostsEntity(
    @Id var dbId: Long = 0,
    val galleryFilter: String = "",
    val gallerySort: String = "",
    val galleryPage: Int = 0,
    val hash: String = "$galleryFilter|$gallerySort|$galleryPage"
) {
    /**
     * Leaves hash out, so the primary constructor derives it from the three values given.
     */
    constructor(galleryFilter: String, gallerySort: String, galleryPage: Int) : this(
        dbId = 0,
        galleryFilter = galleryFilter,
        gallerySort = gallerySort,
        galleryPage = galleryPage
    )

    /**
     * ObjectBox sets this store on rows it loads so the relation below can read and write its
     * targets. It is transient and never stored.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Ordered links from the page to its PostEntity rows, held in the store once the page is put.
     */
    @JvmField
    var posts: ToMany<PostEntity> = ToMany(this, GalleryPostsEntity_.posts as RelationInfo<GalleryPostsEntity, PostEntity>)
}
