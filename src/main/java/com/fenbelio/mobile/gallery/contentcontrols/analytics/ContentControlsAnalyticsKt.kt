/*
 * Constants for topic-filter analytics: a topic marker string, the added and removed event names,
 * the blocked-topics user-property key and the topics event-property key.
 */
@file:JvmName("ContentControlsAnalyticsKt")

package com.fenbelio.mobile.gallery.contentcontrols.analytics

const val TOPIC_IDENTIFIER = "[Topic]"
private const val CONTENT_CONTROLS_ADDED_EVENT = "Topics Filter Added"
private const val CONTENT_CONTROLS_REMOVED_EVENT = "Topics Filter Removed"
private const val CONTENT_CONTROLS_KEY = "blocked_topics"
private const val CONTENT_CONTROLS_PROPERTY = "topics"
