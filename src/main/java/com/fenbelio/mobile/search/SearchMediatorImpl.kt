/*
 * Drives a gallery detail screen from a search query and a sort, handing loading, fetching and
 * saving to SearchResultFetcher and a save action, and can be written to a Parcel. The mutable
 * query also holds the paging state: a network fetch may replace it with the next page url, which
 * later fetches, page lookups and saves then use.
 */
package com.fenbelio.mobile.search

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator

open class SearchMediatorImpl : GalleryDetailMediator(), Parcelable {

    open var query: String? = null
    var sortId: Int = 0

    /**
     * Derived from sortId on every read, so only sortId is stored and parcelled.
     */
    val sortType: SearchSortType
        get() = SearchSortType.fromId(sortId)

    /**
     * Requires a non-null query, whereas lastSavedPage falls back to page 0 when the query is
     * null.
     */
    override fun initialItems() =
        SearchResultFetcher.loadResultsFromDatabase(query!!, sortType)

    override fun lastSavedPage(): Observable<Int> =
        query?.let {
            SearchResultFetcher.loadPageNumFromDatabase(query!!, sortType)
        } ?: Observable.just(0)

    override fun fetchItems(page: Int): Observable<List<GalleryItem>> =
        SearchResultFetcher.fetchResultsFromNetwork(
            query!!,
            sortType,
            page,
        ) { nextPageUrl ->
            // the next page url becomes the query for the following page
            query = nextPageUrl
        }

    override fun saveItems(page: Int): Consumer<List<GalleryItem>> =
        SavePostResultsToDatabaseAction(query, sortType, page)

    override fun describeContents() = 0

    /**
     * The marker 1 is written first, followed by query and sortId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a marker that Creator reads back, followed by the query and sort
        parcel.writeInt(1)
        parcel.writeString(query)
        parcel.writeInt(sortId)
    }

    override fun getVoteSource(context: Context): String =
        context.getString(R.string.screen_search)

    class Creator : Parcelable.Creator<SearchMediatorImpl> {
        override fun createFromParcel(parcel: Parcel): SearchMediatorImpl {
            // Discards the marker int that writeToParcel writes first; reads must follow its order
            // of marker, query, then sortId.
            parcel.readInt()
            return SearchMediatorImpl().apply {
                query = parcel.readString()
                sortId = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<SearchMediatorImpl?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchMediatorImpl> = Creator()

        /**
         * Stores the sort as its id; a null query is accepted here, but initialItems and
         * fetchItems need one to be set.
         */
        @JvmStatic
        fun create(query: String?, sort: SearchSortType): SearchMediatorImpl =
            SearchMediatorImpl().apply {
                this.query = query
                this.sortId = sort.id
            }
    }
}
