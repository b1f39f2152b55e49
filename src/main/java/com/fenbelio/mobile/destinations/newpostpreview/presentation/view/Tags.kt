/*
 * Preview section that carries the Tag items, under the TAGS type.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

data class Tags(
  val tagsList: List<Tag>
) : PostPreviewContent(Type.TAGS)
