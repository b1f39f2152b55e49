/*
 * Metadata entry that pairs a legacy post model with an optional list of followed tag names, which
 * defaults to null.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel

data class LegacyPostMetadata(
    val postData: LegacyPostModel,
    val followedTagNames: List<String>? = null
) : PostMetadataContent()
