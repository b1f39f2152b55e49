/*
 * Fetches one page of trending GIFs from the repository and maps each data model to GiphyGif on a
 * background dispatcher. It returns the repository's next offset paired with that list, and it
 * turns any failure or null model into a failed Result.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.domain

import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepository
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.content.GiphyGif
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class GetGiphyTrendingGifsUseCase(private val repo: GifPickerRepository) : KoinComponent {
    suspend operator fun invoke(nextPageOffset: Int): Result<Pair<Int, List<GiphyGif>>> {
        // An offset of -1 means there is nothing more to load
        if (nextPageOffset == -1) return Result.failure(RuntimeException())

        val trendingGifsResult = repo.getGiphyTrendingGifs(nextPageOffset)
        val trendingGifsModel = trendingGifsResult.getOrNull()
        // A success that carries null still counts as failure; exceptionOrNull is then null, so a
        // bare RuntimeException stands in for it.
        if (trendingGifsResult.isFailure || trendingGifsModel == null) {
            return Result.failure(trendingGifsResult.exceptionOrNull() ?: RuntimeException())
        }

        val gifList = withContext(Dispatchers.Default) {
            val list = ArrayList<GiphyGif>()
            for (gifModel in trendingGifsModel.gifList) {
                list.add(GiphyGif.fromDataModel(gifModel))
            }
            list
        }
        return Result.success(trendingGifsModel.nextPageOffset to gifList)
    }
}
