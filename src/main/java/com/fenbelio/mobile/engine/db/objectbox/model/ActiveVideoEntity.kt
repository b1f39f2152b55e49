/*
 * Stores playback progress and length for a URL; only dbId can be reassigned.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import io.objectbox.annotation.Entity

@Entity
data class ActiveVideoEntity(
    var dbId: Long = 0L,
    val url: String = "",
    val progress: Long = 0L,
    val length: Long = 0L
)
