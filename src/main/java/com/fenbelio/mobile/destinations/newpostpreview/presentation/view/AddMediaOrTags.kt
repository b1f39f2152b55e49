package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

/**
 * Represents the View item to add media or Tags
 */
class AddMediaOrTags(val showAddTags: Boolean) : PostPreviewContent(Type.ADD_MEDIA_OR_TAGS)
