/*
 * Loads one page of image search results for a query from the repository. A failed call, a null
 * value or an empty page all come back as failure, so success always holds at least one item.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.domain

import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepository

class SearchImgurGifsUseCase(private val repo: GifPickerRepository) {
    suspend operator fun invoke(query: String, pageNum: Int): Result<List<ImageItem>> {
        // A page number of -1 means there is nothing more to load
        if (pageNum == -1) return Result.failure(RuntimeException())

        val searchImgurGifsResult = repo.searchImgurGifs(query, pageNum)
        val searchImgurGifs = searchImgurGifsResult.getOrNull()
        return if (searchImgurGifsResult.isFailure || searchImgurGifs.isNullOrEmpty()) {
            Result.failure(searchImgurGifsResult.exceptionOrNull() ?: RuntimeException())
        } else {
            Result.success(searchImgurGifs)
        }
    }
}
