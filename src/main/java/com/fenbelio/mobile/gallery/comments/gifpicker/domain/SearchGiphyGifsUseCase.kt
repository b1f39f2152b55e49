/*
 * Searches GIFs for a query at the given offset through the repository and maps each returned
 * model to GiphyGif. The result pairs that list with the repository's next offset, which the
 * caller passes back to get the following page.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.domain

import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepository
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content.GiphyGif
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchGiphyGifsUseCase(private val repo: GifPickerRepository) {
    suspend operator fun invoke(query: String, nextPageOffset: Int): Result<Pair<Int, List<GiphyGif>>> {
        // An offset of -1 means there is nothing more to load
        if (nextPageOffset == -1) return Result.failure(RuntimeException())

        val gifSearchResult = repo.searchGiphyGifs(query, nextPageOffset)
        val gifSearchModel = gifSearchResult.getOrNull()
        if (gifSearchResult.isFailure || gifSearchModel == null) {
            return Result.failure(gifSearchResult.exceptionOrNull() ?: RuntimeException())
        }

        // The conversion runs on Dispatchers.Default, off the caller's thread, and keeps the order
        // of the source list.
        val gifList = withContext(Dispatchers.Default) {
            val list = ArrayList<GiphyGif>()
            for (gifModel in gifSearchModel.gifList) {
                list.add(GiphyGif.fromDataModel(gifModel))
            }
            list
        }
        return Result.success(gifSearchModel.nextPageOffset to gifList)
    }
}
