package com.fenbelio.mobile.gallery.contentcontrols.presentation.view

import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel

/**
 * Topic view data, consisting of a [TopicModel], but also [type] for recycler view.
 */
data class TopicViewContent(
    val topic: TopicModel,
    val type: Int = 0
)
