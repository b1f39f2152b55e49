package com.fenbelio.mobile.favoritefolder.gridedit

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.profile.ProfilePostFetcher
import com.fenbelio.mobile.profile.SaveProfileItemToDatabaseAction
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView
import com.fenbelio.mobile.search.SearchSortType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

/**
 * Gallery detail source for a favorites folder. Every load, fetch and save is keyed by folderId
 * with the FOLDER post type, so cached and fetched pages share one key.
 */
data class FavoritesFolderDetailMediator(
    val username: String?,
    val folderId: String,
    val sortType: SearchSortType,
) : GalleryDetailMediator(), Parcelable {

    val sort: SearchSortType
        get() = sortType

    override fun initialItems(): Observable<List<GalleryItem>> =
        ProfilePostFetcher.loadResultsFromDatabase(folderId, ProfileFavoritesView.ProfilePostType.FOLDER)

    override fun lastSavedPage(): Observable<Int> =
        ProfilePostFetcher.loadPageFromDatabase(folderId, ProfileFavoritesView.ProfilePostType.FOLDER)

    // The server gets the lower-cased string form of the sort.
    override fun fetchItems(page: Int): Observable<List<GalleryItem>> =
        ProfilePostFetcher.fetchPostsFromNetwork(
            folderId,
            ProfileFavoritesView.ProfilePostType.FOLDER,
            sortType.toString().lowercase(Locale.getDefault()),
            page,
        )

    override fun saveItems(page: Int): Consumer<List<GalleryItem>> =
        SaveProfileItemToDatabaseAction(folderId, ProfileFavoritesView.ProfilePostType.FOLDER, page)

    override fun getVoteSource(context: Context): String = context.getString(R.string.unknown_source_name)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(folderId)
        dest.writeString(sortType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritesFolderDetailMediator> =
            object : Parcelable.Creator<FavoritesFolderDetailMediator> {
                override fun createFromParcel(parcel: Parcel): FavoritesFolderDetailMediator =
                    FavoritesFolderDetailMediator(
                        parcel.readString(),
                        parcel.readString()!!,
                        SearchSortType.valueOf(parcel.readString()!!),
                    )

                override fun newArray(size: Int): Array<FavoritesFolderDetailMediator?> = arrayOfNulls(size)
            }
    }
}
