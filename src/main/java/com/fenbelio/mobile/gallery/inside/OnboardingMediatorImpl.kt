/*
 * Supplies items for the fixed onboarding stream. Every network page request uses the staff picks
 * type with popular sort. The initial items are an empty list and the last saved page is 0. No
 * method here touches the database, and saved items are dropped. Parceling writes only a single
 * int marker, which CREATOR reads back and discards.
 */
package com.fenbelio.mobile.gallery.inside

import io.reactivex.rxjava3.core.Observable as o
import io.reactivex.rxjava3.functions.Consumer as g
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GalleryPostFetcher
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

class OnboardingMediatorImpl : GalleryDetailMediator() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingMediatorImpl?> = object : Parcelable.Creator<OnboardingMediatorImpl?> {
            override fun createFromParcel(parcel: Parcel): OnboardingMediatorImpl? {
                // This consumes the marker int written by writeToParcel, so the parcel's read
                // position stays aligned. Its value is never checked.
                parcel.readInt()
                return OnboardingMediatorImpl()
            }

            override fun newArray(size: Int): Array<OnboardingMediatorImpl?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * fetchItems reads these values through galleryType and gallerySort, so changing them
         * changes every page the stream fetches.
         */
        val ONBOARDING_STREAM_TYPE = GalleryType.STAFF_PICKS
        val ONBOARDING_STREAM_SORT = GallerySort.POPULAR
    }

    override fun describeContents(): Int = 0

    // The class holds no state; only a marker value is written.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    override fun fetchItems(page: Int) = GalleryPostFetcher.fetchResultsFromNetwork(GalleryRequestV1(galleryType(), gallerySort(), page))

    override fun initialItems() = o.just<List<GalleryItem>>(emptyList())

    fun galleryType(): GalleryType = ONBOARDING_STREAM_TYPE

    fun gallerySort() = ONBOARDING_STREAM_SORT

    override fun lastSavedPage() = o.just<Int>(0)

    override fun saveItems(page: Int) = g<List<GalleryItem>> {}

    override fun getVoteSource(context: Context): String = context.getString(R.string.onboarding_vote_source_popular)
}
