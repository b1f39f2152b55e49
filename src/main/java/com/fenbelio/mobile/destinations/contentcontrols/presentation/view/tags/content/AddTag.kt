/*
 * Marks the add-tag entry in the muted tag list; it holds no data.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content

class AddTag : MutedTagContent(MutedTagContent.Type.ADD_TAG)
