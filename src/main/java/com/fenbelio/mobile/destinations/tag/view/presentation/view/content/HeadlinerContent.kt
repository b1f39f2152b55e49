/*
 * Full-width headliner ad row that carries no data of its own.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

class HeadlinerContent : TagContent(Type.TAG_HEADLINER) {
    override val isFullWidth: Boolean = true
}
