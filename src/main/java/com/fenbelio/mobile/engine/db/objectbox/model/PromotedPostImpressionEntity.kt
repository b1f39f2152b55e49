/*
 * ObjectBox entity counting how often the item keyed by hash was viewed, plus the last view time.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PromotedPostImpressionEntity(
        @Id
        var dbId: Long = 0,
        val hash: String = "",
        val viewedCount: Int = 0,
        val lastTimeViewed: Long = 0
)
