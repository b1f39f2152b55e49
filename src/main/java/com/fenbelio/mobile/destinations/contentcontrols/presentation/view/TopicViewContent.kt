/*
 * Pairs one topic with the row view type that TopicsAdapter reports for it; the type defaults to
 * 0.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel

data class TopicViewContent(
    val topic: TopicModel,
    @BaseAdapter.Type val type: Int = 0
)
