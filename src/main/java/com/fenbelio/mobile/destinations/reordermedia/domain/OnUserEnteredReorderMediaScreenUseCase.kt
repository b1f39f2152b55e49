/*
 * Builds the item list for the reorder-media screen: one title header followed by one media entry
 * per path, each path paired with the description at the same index.
 */
package com.fenbelio.mobile.destinations.reordermedia.domain

import com.fenbelio.mobile.destinations.reordermedia.presentation.view.MediaEntry
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaContent
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.TitleHeader

class OnUserEnteredReorderMediaScreenUseCase {

    fun invoke(title: String, pathList: List<String>, descriptionList: List<String>): List<ReorderMediaContent> {
        // Paths and descriptions are matched by index, so lists of unequal length fail here
        // instead of misaligning or dropping entries.
        if(pathList.size != descriptionList.size) {
            throw RuntimeException("path list and description list must be the same size")
        }

        // The header always sits at index 0 and media entries start at index 1, so two paths yield
        // three items.
        val resultList = ArrayList<ReorderMediaContent>()
        // add header
        resultList.add(TitleHeader(title))
        // add media entries
        resultList.addAll(
            pathList.indices.map { mediaIndex ->
                MediaEntry(
                    path = pathList[mediaIndex],
                    description = descriptionList[mediaIndex]
                )
            }
        )

        return resultList
    }
}
