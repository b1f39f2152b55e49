/*
 * Wraps one space model as a SPACE header item; copyContent returns a new item sharing the same
 * model.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class HeaderStreamItem(val data: SpaceDataModel) : HeaderSpacesStreamContent(HeaderSpacesStreamContent.Type.SPACE) {
    override fun copyContent(): HeaderStreamItem = HeaderStreamItem(data)
}
