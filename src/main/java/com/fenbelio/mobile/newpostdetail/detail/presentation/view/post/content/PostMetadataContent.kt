/*
 * Common parent for metadata items, which fixes their Type to META.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

sealed class PostMetadataContent : PostContent(Type.META)
