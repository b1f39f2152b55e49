/*
 * A tag row item that keeps its name apart from its display text.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

data class Tag(
  val name: String,
  val displayName: String
): PostPreviewTagsContent(Type.TAG)
