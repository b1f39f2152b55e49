package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content

import com.fenbelio.mobile.common.ui.view.recyclerview.content.BaseContent
import com.fenbelio.mobile.destinations.spaces.data.model.DailyGameType
import com.fenbelio.mobile.destinations.spaces.data.model.FollowingSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.util.GalleryUtils

//  This Id determines the ViewType for PagerAdapter item === (SpacesStreamContent.Type)
private const val GALLERY_ADAPTER_TYPE_ID = 0
/**
 * Each ID must stay distinct because getTypeFromAdapterTypeId maps IDs back to types.
 */
private const val FOLLOWING_ADAPTER_TYPE_ID = 1
private const val SNACKS_ADAPTER_TYPE_ID = 2
private const val TAG_ADAPTER_TYPE_ID = 3
private const val DAILY_GAME_ADAPTER_TYPE_ID = 4
/**
 * Any ID not listed here, -1 included, resolves to UNKNOWN.
 */
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

/**
 * This class represents the state and type of a single Space for a given View Pager.
 */
sealed class SpacesStreamContent(
    val type: Type,
) : BaseContent<SpacesContentStreamPayload>() {

    /** Different representations for a single Space */
    enum class Type(val adapterTypeId: Int) {
        GALLERY(GALLERY_ADAPTER_TYPE_ID),
        FOLLOWING(FOLLOWING_ADAPTER_TYPE_ID),
        SNACKS(SNACKS_ADAPTER_TYPE_ID),
        TAG(TAG_ADAPTER_TYPE_ID),
        DAILY_GAME(DAILY_GAME_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID),
    }

    companion object {
        /**
         * This method is used to convert a [SpaceDataModel] into a [SpacesStreamContent] class.
         *
         * @param dataModel The [SpaceDataModel] data we want to copy into a Content object.
         *
         * @return [SpacesStreamContent]
         */
        fun getStreamContentFromDataModel(dataModel: SpaceDataModel): SpacesStreamContent {
            val spaceType = dataModel.type
            // This `when` has no else branch, so a new space subtype won't compile until it is
            // mapped here.
            return when (spaceType) {
                is MostViralSpaceType -> {
                    // Most-viral and user-sub spaces both become GallerySpace and differ only in
                    // the sort type written into this copy. The incoming dataModel is left
                    // unchanged.
                    val contentData = dataModel.copy(type = spaceType.copy(sort = GalleryUtils.getGalleryMostViralSortType()))
                    GallerySpace(data = contentData)
                }

                is UserSubSpaceType -> {
                    val contentData = dataModel.copy(type = spaceType.copy(sort = GalleryUtils.getGalleryUserSubSortType()))
                    GallerySpace(data = contentData)
                }

                is FollowingSpaceType -> {
                    FollowingSpace(data = dataModel)
                }

                is TagSpaceType -> {
                    TagSpace(data = dataModel)
                }

                is DailyGameType -> {
                    DailyGameSpace(data = dataModel)
                }

                is SnacksSpaceType -> SnacksSpace(data = dataModel)
            }
        }

        /**
         * This is the inverse of Type.adapterTypeId. An unrecognised ID yields UNKNOWN instead of
         * throwing.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                GALLERY_ADAPTER_TYPE_ID -> Type.GALLERY
                FOLLOWING_ADAPTER_TYPE_ID -> Type.FOLLOWING
                SNACKS_ADAPTER_TYPE_ID -> Type.SNACKS
                TAG_ADAPTER_TYPE_ID -> Type.TAG
                DAILY_GAME_ADAPTER_TYPE_ID -> Type.DAILY_GAME
                else -> Type.UNKNOWN
            }
        }
    }

    /**
     * Returns a copy of the object retaining all its class attributes but not the payload.
     */
    abstract fun copyContent(): SpacesStreamContent
}
