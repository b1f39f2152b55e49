/*
 * Holds the fetched meme templates as one list, the repository's success value.
 */
package com.fenbelio.mobile.destinations.memegen.data.model

data class MemeListDataModel(val memeList: List<MemeDataModel>)
