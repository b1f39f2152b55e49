/*
 * Implements the gif picker repository over Imgur and Giphy APIs, wrapping each call in a Result
 * so that a thrown exception, a null response or a null nested list becomes a failure instead of
 * propagating. The Imgur methods return the nested list directly. The Giphy methods send the API
 * key from string resources and a fixed rating, then pass the response to handleGiphyResponse,
 * which computes the next page offset and converts API models on the Default dispatcher. The
 * string provider and Crashlytics come from Koin when the repository is constructed, so both must
 * already be registered by then.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway.GiphyGifPickerApi
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.gateway.ImgurGifPickerApi
import com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model.GiphyGifsApiResponseModel
import com.fenbelio.mobile.gallery.comments.gifpicker.data.model.GiphyGifDataModel
import com.fenbelio.mobile.gallery.comments.gifpicker.data.model.GiphyGifsDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Sent as the rating parameter on both the trending and the search Giphy requests.
 */
private const val GIPHY_RATING_STRING = "pg-13"

class GifPickerRepositoryImpl(
    private val imgurApi: ImgurGifPickerApi,
    private val giphyApi: GiphyGifPickerApi,
) : GifPickerRepository, KoinComponent {
    /**
     * Resolved through Koin's get() during construction rather than passed in, unlike the two
     * APIs.
     */
    private val stringProvider: StringResourceProvider = get()
    private val crashlytics: Crashlytics = get()

    override suspend fun searchImgurGifs(
        query: String,
        pageNum: Int,
    ): Result<List<ImageItem>> {
        val gifSearchResponse =
            try {
                imgurApi.searchImgurGifs(query = query, pageNum = pageNum)
            } catch (e: Exception) {
                return Result.failure(e)
            }
        // The elvis returns a failure from the whole function if the response, its imageData or
        // its imageList is null; an empty list is still a success.
        return Result.success(gifSearchResponse?.imageData?.imageList ?: return Result.failure(RuntimeException()))
    }

    override suspend fun getImgurQuerySuggestions(query: String): Result<List<String>> {
        val suggestionsResponse =
            try {
                imgurApi.fetchImgurQuerySuggestions(query = query)
            } catch (e: Exception) {
                return Result.failure(e)
            }
        // Same rule as the Imgur search: a null response or a null suggestionsList fails, and an
        // empty list succeeds.
        return Result.success(suggestionsResponse?.suggestionsList ?: return Result.failure(RuntimeException()))
    }

    override suspend fun getGiphyTrendingGifs(
        nextPageOffset: Int,
    ): Result<GiphyGifsDataModel> {
        val trendingGifsResponse =
            try {
                // The key is read from string resources again on every request.
                giphyApi.fetchGiphyTrendingGifs(
                    apiKey = stringProvider.getString(R.string.giphy_api_key),
                    rating = GIPHY_RATING_STRING,
                    offset = nextPageOffset,
                )
            } catch (e: Exception) {
                return Result.failure(e)
            }
        // A null response fails with a bare RuntimeException before any parsing is done.
        return handleGiphyResponse(trendingGifsResponse ?: return Result.failure(RuntimeException()))
    }

    override suspend fun searchGiphyGifs(
        query: String,
        nextPageOffset: Int,
    ): Result<GiphyGifsDataModel> {
        val giphyGifSearchResponse =
            try {
                giphyApi.searchGiphyGifs(
                    query = query,
                    apiKey = stringProvider.getString(R.string.giphy_api_key),
                    rating = GIPHY_RATING_STRING,
                    offset = nextPageOffset,
                )
            } catch (e: Exception) {
                return Result.failure(e)
            }
        return handleGiphyResponse(giphyGifSearchResponse ?: return Result.failure(RuntimeException()))
    }

    /**
     * Parses the Giphy response to build the set of data returned to callers. The new "next" page offset
     * is calculated and a list of gif data models (see [GiphyGifDataModel]) is built on the Default dispatcher.
     * Gifs with incomplete image variants are dropped and their ids are logged.
     */
    private suspend fun handleGiphyResponse(responseModel: GiphyGifsApiResponseModel): Result<GiphyGifsDataModel> {
        val searchPageOffset = responseModel.pagination?.offset ?: 0
        val countOfGifsOnPage = responseModel.pagination?.count ?: 0
        // Example: offset 50 with count 25 gives a next offset of 75.
        val searchNextPageOffset = searchPageOffset + countOfGifsOnPage
        // With totalCount 75, the next offset of 75 is not below it, so the next line yields -1. A
        // missing pagination block gives 0 against 0 and also yields -1.
        val searchTotalCountOfGifs = responseModel.pagination?.totalCount ?: 0
        // if there are no further pages, set the nextPageOffset to -1 as a convention to
        // signal that no more pages should be fetched
        val finalSearchNextPageOffset = if (searchNextPageOffset >= searchTotalCountOfGifs) -1 else searchNextPageOffset
        // The conversion runs on the Default dispatcher, and this block's last expression becomes
        // the returned list.
        val gifDataModelList = withContext(Dispatchers.Default) {
            val droppedGifIds = mutableListOf<String?>()
            val gifDataModelList =
                responseModel.gifApiModelList
                    .orEmpty()
                    .mapNotNull { gifApiModel ->
                        val gifDataModel = GiphyGifDataModel.fromApiModel(gifApiModel)
                        // A null from fromApiModel drops the gif and records its id, which may
                        // itself be null.
                        if (gifDataModel == null) droppedGifIds.add(gifApiModel.id)
                        gifDataModel
                    }
            // One exception per page lists every dropped id. Nothing is thrown, so the page still
            // succeeds without those gifs.
            if (droppedGifIds.isNotEmpty()) {
                crashlytics.logException(
                    IllegalStateException("Dropped Giphy gifs with incomplete image variants: ids=$droppedGifIds"),
                )
            }
            gifDataModelList
        }

        // Any non-null response that reaches this point succeeds, even when the gif list is empty.
        return Result.success(
            GiphyGifsDataModel(
                nextPageOffset = finalSearchNextPageOffset,
                gifList = gifDataModelList,
            ),
        )
    }
}
