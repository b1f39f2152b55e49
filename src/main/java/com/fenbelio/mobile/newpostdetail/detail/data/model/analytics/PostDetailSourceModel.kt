/*
 * Builds the analytics record attached to a post detail screen, which holds the location it was
 * opened from, an optional id within that location and the sort that was selected.
 * fromGalleryDetailMediator checks the concrete type of the grid mediator that opened the post and
 * copies that mediator's location, id and sort into the record. Mediators it does not recognise
 * produce Location.NONE with no id or sort. The record is Parcelable so it can be written into a
 * Parcel or Bundle.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.analytics

import android.os.Parcelable
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.favoritefolder.gridedit.FavoritesFolderDetailMediator
import com.fenbelio.mobile.feed.mediator.FeedSearchMediator
import com.fenbelio.mobile.feed.mediator.UserFeedMediator
import com.fenbelio.mobile.gallery.feed.UserFeedLegacyMediator
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl
import com.fenbelio.mobile.profile.ProfileMediatorImpl
import com.fenbelio.mobile.search.SearchMediatorImpl
import com.fenbelio.mobile.search.SearchSortType
import kotlinx.parcelize.Parcelize

/**
 * Used for analytics, will provide where the post detail came from
 */
@Parcelize
data class PostDetailSourceModel(
    val location: String,
    val locationId: String? = null,
    val sortSelected: String? = null
) : Parcelable {
    companion object {
        fun fromGalleryDetailMediator(galleryDetailMediator: GalleryDetailMediator): PostDetailSourceModel {
            // The first matching type check wins, so a mediator that implements several of these
            // types gets the values of the earliest matching branch.
            return when (galleryDetailMediator) {
                is GalleryMediatorImpl -> {
                    // Gallery is the only branch that reports the analyticsType values of its
                    // gallery type and sort rather than enum names.
                    PostDetailSourceModel(
                        location = Location.GALLERY.value,
                        locationId = galleryDetailMediator.galleryType.analyticsType.value,
                        sortSelected = galleryDetailMediator.gallerySort.analyticsType.value
                    )
                }
                is UserFeedMediator, is UserFeedLegacyMediator -> {
                    // Both user feed mediator types report the feed location with no id and no
                    // sort.
                    PostDetailSourceModel(
                        location = Location.FEED.value,
                        locationId = null,
                        sortSelected = null
                    )
                }
                is FeedSearchMediator -> {
                    // TODO: Are there hashtags for this in-app search feature?
                    // TODO: Is there a sort type for this one?
                    PostDetailSourceModel(
                        location = Location.SEARCH.value,
                        locationId = null,
                        sortSelected = SearchSortType.TIME.name
                    )
                }
                is TagGridMediatorImpl -> {
                    // Tag grids take their location from the mediator itself rather than a fixed
                    // constant, and use the display name as the id.
                    PostDetailSourceModel(
                        location = galleryDetailMediator.location.value,
                        locationId = galleryDetailMediator.displayName,
                        sortSelected = galleryDetailMediator.sortType.name
                    )
                }
                is SearchMediatorImpl -> {
                    // Search reports the name of the mediator's current sort type with no id.
                    PostDetailSourceModel(
                        location = Location.SEARCH.value,
                        // TODO: Are there hashtags for search?
                        locationId = null,
                        sortSelected = galleryDetailMediator.sortType.name
                    )
                }
                is FavoritesFolderDetailMediator -> {
                   // Folders read the folder id and sort through method calls and report the
                   // sort's enum name.
                   PostDetailSourceModel(
                       location = Location.FOLDER.value,
                       locationId = galleryDetailMediator.folderId(),
                       sortSelected = galleryDetailMediator.sort().name
                   )
                }
                is ProfileMediatorImpl -> {
                    // Profiles use the username as the id and the name of the current sort.
                    PostDetailSourceModel(
                        location = Location.PROFILE.value,
                        locationId = galleryDetailMediator.username,
                        sortSelected = galleryDetailMediator.sort.name
                    )
                }
                else -> {
                    // Fallback for any other mediator type, so this method always returns a record
                    // instead of throwing.
                    PostDetailSourceModel(
                        location = Location.NONE.value,
                        locationId = null,
                        sortSelected = null
                    )
                }
            }
        }
    }
}
