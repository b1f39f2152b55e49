/*
 * Holds one tag's data. Only name, display name and item count are required; every other field is
 * nullable and defaults to null.
 */
package com.fenbelio.mobile.core.tags

import com.fenbelio.mobile.common.text.models.TextAnnotation

data class TagData(
    val name: String,
    val displayName: String,
    val totalItems: Int,
    val followers: Int? = null,
    val following: Boolean? = null,
    val backgroundHash: String? = null,
    val thumbnailHash: String? = null,
    val logoHash: String? = null,
    val accentColorHex: Int? = null,
    val isPromoted: Boolean? = null,
    val description: String? = null,
    val logoDestinationUrl: String? = null,
    val descriptionAnnotations: TextAnnotation? = null
)
