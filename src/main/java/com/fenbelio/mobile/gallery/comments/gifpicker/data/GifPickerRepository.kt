package com.fenbelio.mobile.gallery.comments.gifpicker.data

import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.gallery.comments.gifpicker.data.model.GiphyGifsDataModel

/**
 * Every call returns a Result, so callers handle failure without catching.
 */
interface GifPickerRepository {
    suspend fun getImgurQuerySuggestions(query: String): Result<List<String>>
    /**
     * Giphy pages by item offset rather than page number, unlike Imgur search below.
     */
    suspend fun getGiphyTrendingGifs(nextPageOffset: Int): Result<GiphyGifsDataModel>

    /**
     * Search for Giphy gifs by term and offset.
     */
    suspend fun searchGiphyGifs(query: String, nextPageOffset: Int): Result<GiphyGifsDataModel>

    /**
     * Search for Imgur gifs by term and page number.
     */
    suspend fun searchImgurGifs(query: String, pageNum: Int): Result<List<ImageItem>>
}
