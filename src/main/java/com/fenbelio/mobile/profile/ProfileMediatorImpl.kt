/*
 * Supplies the gallery detail screen with a user's profile posts or favorites, taken from network
 * pages or a local database cache, optionally hiding one parent post. fetchItems and initialItems
 * both pass their lists through FilterParentPostFunction, which reads parentPostId from the
 * enclosing instance. saveItems returns a consumer that stores one page, and lastSavedPage reads
 * the stored page number back. The instance also travels as a Parcelable, written as strings and
 * enum names and rebuilt in the same order with valueOf.
 */
package com.fenbelio.mobile.profile

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.profile.ProfilePostsView.ProfilePostSortType
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView.ProfilePostType

import java.util.Locale

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * GalleryDetail mediator for profile posts and favorites
 */
data class ProfileMediatorImpl(
    val username: String,
    val type: ProfilePostType,
    val sort: ProfilePostSortType,
    val location: Location,
    val parentPostId: String
) : GalleryDetailMediator(), Parcelable {

    override fun fetchItems(page: Int): Observable<List<GalleryItem>> {
        // The fetcher receives the enum's toString lowercased with the device locale, so locale
        // rules, such as Turkish dotless i, affect the resulting string.
        val sortString = sort.toString().lowercase(Locale.getDefault())
        return ProfilePostFetcher.fetchPostsFromNetwork(username, type, sortString, page)
            .map(FilterParentPostFunction())
    }

    /**
     * Cached results get the same filter as network pages, so both sources hide the parent post
     * alike.
     */
    override fun initialItems(): Observable<List<GalleryItem>> {
        return ProfilePostFetcher.loadResultsFromDatabase(username, type)
            .map(FilterParentPostFunction())
    }

    override fun lastSavedPage(): Observable<Int> {
        return ProfilePostFetcher.loadPageFromDatabase(username, type)
    }

    override fun saveItems(page: Int): Consumer<List<GalleryItem>> {
        return SaveProfileItemToDatabaseAction(username, type, page)
    }

    override fun getVoteSource(context: Context): String {
        // For favorites, the two string resources and the sort constant's name are joined with no
        // separator. For every other type, the plain profile string is used whatever the sort.
        if (type === ProfilePostType.FAVORITES) {
            return context.getString(R.string.gallery)
                .plus(context.getString(R.string.favorites))
                .plus(sort.name)
        }
        return context.getString(R.string.profile)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            userName: String,
            type: ProfilePostType,
            sort: ProfilePostSortType,
            location: Location = Location.PROFILE
        ): ProfileMediatorImpl {
            // An empty parentPostId makes the filter return lists unchanged. @JvmOverloads also
            // gives Java callers a three-argument form that defaults to Location.PROFILE.
            return create(userName, "", type, sort, location)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileMediatorImpl> =
            object : Parcelable.Creator<ProfileMediatorImpl> {
                override fun createFromParcel(parcel: Parcel): ProfileMediatorImpl {
                    // Must read in writeToParcel's order. `!!` throws on a null string, and
                    // valueOf throws IllegalArgumentException on a name no longer in the enum.
                    return ProfileMediatorImpl(
                        parcel.readString()!!,
                        ProfilePostType.valueOf(parcel.readString()!!),
                        ProfilePostSortType.valueOf(parcel.readString()!!),
                        Location.valueOf(parcel.readString()!!),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ProfileMediatorImpl?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun create(
            username: String,
            parentPostId: String,
            type: ProfilePostType,
            sort: ProfilePostSortType,
            location: Location
        ): ProfileMediatorImpl {
            // parentPostId is second here but last in the constructor, so positional arguments
            // differ between the two.
            return ProfileMediatorImpl(username, type, sort, location, parentPostId)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(username)
            writeString(type.name)
            writeString(sort.name)
            writeString(location.name)
            writeString(parentPostId)
        }
    }

    private inner class FilterParentPostFunction : Function<List<GalleryItem>, List<GalleryItem>> {
        @Throws(Exception::class)
        override fun apply(galleryItems: List<GalleryItem>): List<GalleryItem> {
            // An empty id means no post is hidden, and the input list is returned as is.
            if (TextUtils.isEmpty(parentPostId)) {
                return galleryItems
            }
            // Builds a new list and drops every item whose id equals parentPostId, duplicates
            // included; ids [a, p, b] with parentPostId p give [a, b].
            val items = mutableListOf<GalleryItem>()
            galleryItems.forEach { item ->
                if (item.id != parentPostId) {
                    items.add(item)
                }
            }
            return items
        }
    }
}
