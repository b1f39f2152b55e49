/*
 * Wraps one MutedTagModel as a muted tag list entry of type TAG.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content

import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel

data class Tag(
    val data: MutedTagModel
) : MutedTagContent(MutedTagContent.Type.TAG)
