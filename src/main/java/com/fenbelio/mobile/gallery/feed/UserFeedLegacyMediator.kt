/*
 * Supplies GalleryDetailMediator with following-feed pages for one sort order, fetched through
 * injected use cases and never stored. initialItems requests page 1 without forcing an update,
 * while fetchItems always forces one. saveItems discards its input, and lastSavedPage reports the
 * use case's last page. The sort is the only parceled state: its enum name is written and read
 * back with valueOf to rebuild the mediator.
 */
package com.fenbelio.mobile.gallery.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedAsObservableUseCase
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedLastPageUseCase
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Legacy Mediator used to handle simple Feed-based pagination in the Following Feed.
 * Items are not persisted.
 */
class UserFeedLegacyMediator(
    val gallerySort: GallerySort
) : GalleryDetailMediator(), KoinComponent {

    /**
     * Resolved through Koin on first access rather than parceled, so a rebuilt mediator resolves
     * them again.
     */
    private val fetchPostsUseCase: GetFollowingFeedAsObservableUseCase by inject()
    private val getLastPageUseCase: GetFollowingFeedLastPageUseCase by inject()

    /**
     * Always an empty string, whatever the context.
     */
    override fun getVoteSource(context: Context): String = ""

    override fun fetchItems(page: Int): Observable<List<GalleryItem>> =
        fetchPostsUseCase(
            sort = gallerySort,
            page = page,
            forceUpdate = true
        )

    /**
     * A no-op consumer, so fetched pages are dropped.
     */
    override fun saveItems(page: Int): Consumer<List<GalleryItem>> = Consumer { }

    /**
     * just evaluates getLastPageUseCase when this method is called, not at subscription.
     */
    override fun lastSavedPage(): Observable<Int> =
        Observable.just(getLastPageUseCase())

    override fun initialItems(): Observable<List<GalleryItem>> {
        return fetchPostsUseCase(
            sort = gallerySort,
            page = 1,
            forceUpdate = false
        )
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gallerySort.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeedLegacyMediator> =
            object : Parcelable.Creator<UserFeedLegacyMediator> {

                override fun createFromParcel(parcel: Parcel): UserFeedLegacyMediator {
                    // Reads exactly the one string writeToParcel writes; a null or unknown name
                    // throws.
                    return UserFeedLegacyMediator(GallerySort.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<UserFeedLegacyMediator?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
