package com.fenbelio.mobile.engine.ads.model.fetch

import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.gallery.inside.ads.PromotedPostViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost.PromotedPostData
import com.squareup.moshi.Json
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * An Adzerk promoted-post answer, written from its callers (LegacyPromotedPostModel, the Adzerk
 * loader): the post is the custom data of the thumb placement's first content; the loader adds the
 * events' tracking URLs by id.
 */
class PromotedPost {
    @Json(name = "decisions")
    var decisions: Decisions? = null

    private val eventMap: MutableMap<Int, String> = HashMap()

    private val customData: CustomData?
        get() = decisions?.sponsoredThumb?.contents?.firstOrNull()?.data?.customData

    fun addEvent(event: Event) {
        if (!event.url.isNullOrEmpty()) {
            eventMap[event.id] = event.url
        }
    }

    /** Null when the thumb data chain is incomplete. */
    fun toGalleryItem(position: Int): GalleryItem? {
        val customData = customData ?: return null
        val galleryItem: GalleryItem = PromotedPostViewModel(position, customData.hash ?: return null)
        galleryItem.setAccountId(customData.accountId?.toLongOrNull() ?: return null)
        galleryItem.setAccountUrl(customData.accountUrl)
        galleryItem.setPostType(1)
        galleryItem.setIsAd(true)
        galleryItem.setAlbum(customData.album)
        galleryItem.setAnimated(customData.animated != 0)
        galleryItem.setCover(customData.albumCover)
        galleryItem.setCoverHeight(customData.albumCoverHeight?.toIntOrNull() ?: return null)
        galleryItem.setCoverWidth(customData.albumCoverWidth?.toIntOrNull() ?: return null)
        galleryItem.setTitle(decode(customData.title).orEmpty())
        galleryItem.setDescription(customData.description)
        galleryItem.setInGallery(true)
        galleryItem.setPoints(customData.points)
        galleryItem.setSize(customData.size.toLong())
        return galleryItem
    }

    /** Called once toGalleryItem succeeded, so the custom data is there. */
    fun toPromotedPostData(position: Int): PromotedPostData {
        val customData = customData!!
        return PromotedPostData(
            position = position,
            id = customData.hash!!,
            promotedVideo = customData.isPromotedVideo,
            title = decode(customData.title),
            description = customData.description,
            videoCtaTitle = customData.videoCtaTitle,
            videoCtaUrl = customData.videoCtaUrl,
            animated = customData.animated != 0,
            accountUrl = customData.accountUrl.orEmpty(),
            accountId = customData.accountId!!.toLong(),
            album = customData.album,
            coverId = customData.albumCover,
            coverHeight = customData.albumCoverHeight!!.toInt(),
            coverWidth = customData.albumCoverWidth!!.toInt(),
            points = customData.points,
            size = customData.size,
            customPx = customData.customPxUrls,
            eventMap = eventMap.toMap()
        )
    }

    /** The title arrives URL-encoded: "Hello+World%21" becomes "Hello World!". */
    private fun decode(title: String?): String? = try {
        title?.let { URLDecoder.decode(it, "UTF-8") }
    } catch (e: UnsupportedEncodingException) {
        title
    }
}
