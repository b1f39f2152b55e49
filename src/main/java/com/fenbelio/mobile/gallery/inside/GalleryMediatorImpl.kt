/*
 * Supplies gallery items for one stream chosen by a type and sort pair. Each page is fetched from
 * the network through GalleryPostFetcher, using a GalleryRequestV1 built from the pair and the
 * page number. The initial items and the last saved page are read from the database with page 1
 * requests, and fetched items are never saved back. The pair goes into a Parcel as two enum names,
 * and CREATOR reads them back in the same order, so those two methods must stay in step.
 */
package com.fenbelio.mobile.gallery.inside

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GalleryPostFetcher
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

data class GalleryMediatorImpl(
    val galleryType: GalleryType,
    val gallerySort: GallerySort,
) : GalleryDetailMediator() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryMediatorImpl?> = object : Parcelable.Creator<GalleryMediatorImpl?> {
            override fun createFromParcel(parcel: Parcel): GalleryMediatorImpl? {
                // This reads the type name first and then the sort name, matching writeToParcel.
                // valueOf throws if a stored name matches no constant.
                return GalleryMediatorImpl(
                    GalleryType.valueOf(parcel.readString()!!),
                    GallerySort.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<GalleryMediatorImpl?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the type to a localized label. Any type not listed here falls to the else branch
         * and gets the staff picks label.
         */
        private fun getGalleryTypeName(
            context: Context,
            galleryType: GalleryType,
        ): String = when (galleryType) {
            GalleryType.STAFF_PICKS -> context.getString(R.string.gallery_type_staff_picks)
            GalleryType.MOST_VIRAL -> context.getString(R.string.gallery_type_most_viral)
            GalleryType.USER_SUB -> context.getString(R.string.gallery_type_galleries)
            GalleryType.RANDOM -> context.getString(R.string.gallery_type_random)
            else -> context.getString(R.string.gallery_type_staff_picks)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(galleryType.name)
        dest.writeString(gallerySort.name)
    }

    override fun fetchItems(page: Int): Observable<List<GalleryItem>> =
        GalleryPostFetcher.fetchResultsFromNetwork(GalleryRequestV1(galleryType, gallerySort, page))

    // Fetched items are not persisted by this mediator.
    override fun saveItems(page: Int) = Consumer<List<GalleryItem>> { }

    /**
     * Both database reads build their request with page 1, whatever page was loaded last.
     */
    override fun initialItems() = GalleryPostFetcher.loadResultsFromDatabase(GalleryRequestV1(galleryType, gallerySort, 1))

    override fun lastSavedPage() = GalleryPostFetcher.loadPageFromDatabase(GalleryRequestV1(galleryType, gallerySort, 1))

    override fun getVoteSource(context: Context): String {
        val galleryTypeName = getGalleryTypeName(context, galleryType)
        val sortTypeName = context.getString(gallerySort.labelRes)
        return (galleryTypeName + context.getString(R.string.factory_content_splitter) + sortTypeName)
    }
}
