/*
 * Collects the accolade icon url and the border colors from a mixed list of API display entries
 * into one value.
 */
package com.fenbelio.mobile.common.model.posts

import com.fenbelio.mobile.common.model.posts.api.AccoladeDataApiModel
import com.fenbelio.mobile.common.model.posts.api.AccoladeBorderColors
import com.fenbelio.mobile.common.model.posts.api.AccoladeIcon

data class PostAccoladeData(
    val url: String?,
    val borderColors: List<String>?,
) {
    /**
     * Takes the first entry of each subtype; if a subtype is missing, that field stays null.
     */
    constructor(display: List<AccoladeDataApiModel>): this(
        url = display.filterIsInstance<AccoladeIcon>().firstOrNull()?.url,
        borderColors = display.filterIsInstance<AccoladeBorderColors>().firstOrNull()?.colors
    )
}
