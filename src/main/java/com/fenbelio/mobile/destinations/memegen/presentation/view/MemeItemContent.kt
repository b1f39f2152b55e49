package com.fenbelio.mobile.destinations.memegen.presentation.view

import com.fenbelio.mobile.destinations.memegen.data.model.MemeDataModel

/**
 * [MemegenSelectionContent] content wrapper for a meme related UI.
 *
 * @property memeData    [MemeDataModel] content.
 */
data class MemeItemContent(
    val memeData: MemeDataModel
) : MemegenSelectionContent(Type.MEME)
