/*
 * Turns a search string and a sort into lists of gallery posts, taken either from the network or
 * from cached ObjectBox search rows. The main network path picks an endpoint from the shape of the
 * string, subscribes on the io scheduler and delivers on the main thread. The database reads match
 * stored rows by case-sensitive query and by sort id.
 */
package com.fenbelio.mobile.search

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.SearchPostsEntity_
import com.fenbelio.mobile.gallery.MapGalleryResponseToPosts
import com.fenbelio.mobile.util.SearchUtils
import com.fenbelio.mobile.util.TagUtils

import io.objectbox.query.QueryBuilder

import org.koin.core.component.KoinComponent

object SearchResultFetcher : KoinComponent {

    fun interface OnNextPageUpdated {
        fun onUpdate(nextPageUrl: String?)
    }

    @JvmStatic
    fun fetchResultsFromNetwork(
        searchString: String,
        sort: SearchSortType,
        page: Int,
        onNextPageUpdated: OnNextPageUpdated?,
    ): Observable<List<GalleryItem>> {
        // a url is fetched as the next page of a feed
        if (searchString.isNotEmpty() && searchString.contains("http")) {
            // No page number is sent here because the url itself points at the next page. The
            // callback runs inside flatMap after observeOn, so it runs on the main thread before
            // the mapped list is emitted.
            return ImgurApplication.component().feedApi()
                .fetchNextFeedItems(searchString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    onNextPageUpdated?.onUpdate(it.data.nextPageUrl)
                    // Feed items without a post are dropped, so a page can hold fewer items than
                    // the feed returned.
                    Observable.just(it.data.feedItemList.mapNotNull { feedItem -> feedItem.post })
                }
        } else {
            val imgurApi = ImgurApis.getApi()
            val isSubredditSearch: Boolean = SearchUtils.isSubredditSearch(searchString)

            // The subreddit check comes first, so a subreddit search that contains "#" still goes
            // to the subreddit endpoint; only other strings that contain "#" become tag searches.
            return if (!isSubredditSearch && searchString.contains("#")) {
                val tagQuery: String = TagUtils.removeHashIfPresent(searchString)
                imgurApi.tagSearch(tagQuery, getGallerySort(sort), page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(MapTagResponseToPosts())
                    .map(
                        RemoveNonGifsFromGifSearchFunc(sort),
                    )
            } else {
                val observable =
                    if (isSubredditSearch) {
                        val subreddit =
                            SearchUtils.getSubreddit(searchString)
                        imgurApi.subredditSearch(
                            subreddit,
                            getSubredditSort(sort),
                            page,
                        )
                    } else {
                        imgurApi.search(
                            getGallerySort(sort),
                            page,
                            searchString,
                        )
                    }

                return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(MapGalleryResponseToPosts<GalleryItem>(!isSubredditSearch))
                    .map(RemoveNonGifsFromGifSearchFunc(sort))
            }
        }
    }

    @JvmStatic
    fun fetchTagResultsFromNetwork(
        searchString: String?,
        sort: SearchSortType,
        page: Int,
    ): Observable<List<GalleryItem>> {
        // Unlike fetchResultsFromNetwork, this sets no schedulers and no gif filter, so the
        // request runs on whichever thread subscribes and keeps every item the tag mapping
        // returns.
        val tagQuery = TagUtils.removeHashIfPresent(searchString)
        val imgurApi = ImgurApis.getApi()
        return imgurApi.tagSearch(tagQuery, getGallerySort(sort), page)
            .flatMap(MapTagResponseToPosts())
    }

    /**
     * Maps each GIF variant onto its base sort, so GIF_TOP and TOP both send the lowercased string
     * of TOP.
     */
    private fun getGallerySort(sortType: SearchSortType): String {
        return when (sortType) {
            SearchSortType.TIME, SearchSortType.GIF_TIME -> SearchSortType.TIME.toString()
                .lowercase()

            SearchSortType.VIRAL, SearchSortType.GIF_VIRAL -> SearchSortType.VIRAL.toString()
                .lowercase()

            SearchSortType.TOP, SearchSortType.GIF_TOP -> SearchSortType.TOP.toString()
                .lowercase()
        }
    }

    /**
     * Subreddit search gets only two values: the time sorts map to TIME, and VIRAL, TOP and their
     * GIF variants all map to TOP.
     */
    private fun getSubredditSort(sortType: SearchSortType): String {
        return when (sortType) {
            SearchSortType.TIME, SearchSortType.GIF_TIME -> SearchSortType.TIME.toString()
                .lowercase()

            SearchSortType.VIRAL, SearchSortType.TOP, SearchSortType.GIF_VIRAL, SearchSortType.GIF_TOP -> SearchSortType.TOP.toString()
                .lowercase()
        }
    }

    @JvmStatic
    fun loadPageNumFromDatabase(searchTerm: String, sort: SearchSortType): Observable<Int> {
        // Runs eagerly when called, not on subscribe, and use closes the built query once the max
        // page has been read.
        val searchPostsEntityQueryBuilder = ImgurBox.boxStore
            .boxFor(SearchPostsEntity::class.java).query()
        var searchPage = 0

        val maxSearchPage =
            searchPostsEntityQueryBuilder.equal(SearchPostsEntity_.searchSortType, sort.id.toLong())
                .and()
                .equal(SearchPostsEntity_.query, searchTerm, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(SearchPostsEntity_.searchPage)
                ?.build()
                ?.use { it.property(SearchPostsEntity_.searchPage).max() }
                ?.toInt()

        // Stays 0 when the chain yields no value, which matches what lastSavedPage returns when
        // there is no query.
        if (maxSearchPage != null) {
            searchPage = maxSearchPage
        }

        return Observable.just(searchPage)
    }

    @JvmStatic
    fun loadResultsFromDatabase(
        searchTerm: String,
        sort: SearchSortType,
    ): Observable<List<GalleryItem>> {

        val searchPostsEntityBox = ImgurBox.boxStore.boxFor(SearchPostsEntity::class.java)

        // No subscribeOn is set, so the callable runs on the subscriber's thread; only the mapping
        // after observeOn moves to the io scheduler.
        return Observable.fromCallable {
            // Built when the stream is subscribed and closed once it has been read.
            val searchPostsEntityQuery = searchPostsEntityBox.query()
                .equal(SearchPostsEntity_.searchSortType, sort.id.toLong()).and()
                .equal(SearchPostsEntity_.query, searchTerm, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(SearchPostsEntity_.searchPage).build()
            searchPostsEntityQuery.use {
                // Reads inside a read transaction; rows come back ordered by searchPage ascending,
                // so items are appended page by page.
                searchPostsEntityBox.store.callInReadTx { searchPostsEntityQuery.find() }
            }
        }
            .observeOn(Schedulers.io())
            .flatMap { searchPostsEntities: List<SearchPostsEntity> ->
                val galleryItems = mutableListOf<GalleryItem>()
                for (searchPostsEntity in searchPostsEntities) {
                    // Only TIME reorders a page's posts newest first by createdAt; GIF_TIME and
                    // every other sort keep the stored order. For example, a page with posts
                    // created at 5 and 9 yields 9 then 5 under TIME.
                    val postsEntities = when (sort) {
                        SearchSortType.TIME -> searchPostsEntity.posts.sortedByDescending { it.createdAt }
                        else -> searchPostsEntity.posts
                    }
                    val posts = postsEntities.map { postsEntity ->
                        postsEntity.toLegacyGalleryItem()
                    }
                    galleryItems.addAll(posts)
                }
                Observable.just(galleryItems)
            }
    }
}
