/*
 * Stream content entry of the SNACKS type that carries one space's data model.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel

data class SnacksSpace(val data: SpaceDataModel) : SpacesStreamContent(Type.SNACKS) {
    /**
     * The copy wraps the same data reference in a new SnacksSpace instance.
     */
    override fun copyContent(): SnacksSpace = SnacksSpace(data)
}
