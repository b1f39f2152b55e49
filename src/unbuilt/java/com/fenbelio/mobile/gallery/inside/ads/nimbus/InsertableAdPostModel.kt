/*
 * Represents an insertable ad as a gallery item, so it can sit among posts while carrying only an
 * ad type and an id. The setters store nothing. The getters return fixed defaults (empty, zero,
 * false, null or freshly built objects), except for the id, the in-gallery flag, the ad flag and
 * the post type. Only the type and the id survive a Parcel round trip: writeToParcel writes the
 * type's ordinal and then the id, and the Parcel constructor reads them back in that order when
 * CREATOR invokes it.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.fenbelio.mobile.common.model.AdInteraction
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.UserFollow
import com.fenbelio.mobile.common.model.posts.PostAccoladeData

import java.util.Collections

/**
 * A model of a post that is actually just an insertable ad.
 */
class InsertableAdPostModel : GalleryItem, Parcelable {

    /**
     * Together with hashId, this is the only state the object keeps, and it is what gets
     * parcelled.
     */
    val insertableAdType: Type
    /**
     * getId exposes this value. setId leaves it unchanged, because it is a val.
     */
    private val hashId: String

    constructor(insertableAdType: Type, hashId: String) {
        this.insertableAdType = insertableAdType
        this.hashId = hashId
    }

    /**
     * The position of each constant is its parcelled ordinal. Reordering or inserting constants
     * changes how existing parcels are read back.
     */
    enum class Type {
        NIMBUS, SMART;
    }

    /**
     * There is no tracking data, so callers get an empty list.
     */
    override fun getImpressionPixels(): List<String> {
        return emptyList()
    }

    override fun getTypeString(): String {
        return ""
    }

    override fun setAdUrl(adUrl: String?) {
    }

    override fun setFavorite(favorite: Boolean) {
    }

    override fun setAdType(adType: Int) {
    }

    override fun getUps(): Int {
        return 0
    }

    override fun getCommentsDisabled(): Boolean {
        return false
    }

    override fun setAccountId(accountId: Long) {
    }

    override fun setCommentCount(commentCount: Long) {
    }

    override fun getGifv(): String {
        return ""
    }

    override fun setSize(size: Long) {
    }

    override fun getDeletehash(): String {
        return ""
    }

    override fun getImagesCount(): Int {
        return 0
    }

    override fun setCoverHeight(coverHeight: Int) {
    }

    override fun setTopicId(topicId: Long) {
    }

    override fun getFavoriteCount(): Long {
        return 0
    }

    override fun setUps(ups: Int) {
    }

    override fun setWidth(width: Int) {
    }

    override fun getSize(): Long {
        return 0
    }

    override fun setCover(cover: String?) {
    }

    override fun getMp4Size(): Long {
        return 0
    }

    override fun setPoints(points: Int) {
    }

    override fun setDowns(downs: Int) {
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun setVote(vote: String?) {
    }

    override fun setMimeType(mimeType: String?) {
    }

    override fun setImages(images: MutableList<ImageItem>?) {
    }

    override fun setNsfw(isNsfw: Boolean) {
    }

    override fun setIsAd(isAd: Boolean) {
    }

    override fun getCover(): String {
        return ""
    }

    /**
     * Each call builds a new ImageItem, so two calls never return the same instance.
     */
    override fun getImageItem(): ImageItem {
        return ImageItem()
    }

    override fun setPostType(postType: Int) {
    }

    override fun getDatetime(): Long {
        return 0
    }

    override fun getPlatform(): String {
        return ""
    }

    override fun isFavorite(): Boolean {
        return false
    }

    override fun setDeletehash(deletehash: String?) {
    }

    /**
     * The nullable overload forwards to the non-null one, so a null argument throws
     * NullPointerException before it reaches the no-op.
     */
    override fun setFavorite(b: Boolean?) {
        setFavorite(b!!)
    }

    override fun getDowns(): Int {
        return 0
    }

    override fun setAccountUrl(accountUrl: String?) {
    }

    override fun getAccoladeData(): PostAccoladeData? {
        return null
    }

    override fun getImages(): MutableList<ImageItem> {
        // The shared immutable empty list is typed as MutableList, and adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList()
    }

    /**
     * Returns the platform's empty Uri constant rather than null.
     */
    override fun getProfileSubmissionThumbnailUri(): Uri {
        return Uri.EMPTY
    }

    override fun isAlbum(): Boolean {
        return false
    }

    override fun getInteractions(): MutableList<AdInteraction>? {
        return null
    }

    override fun getViews(): Int {
        return 0
    }

    override fun setEligibleForAds(isEligibleForAds: Boolean) {
    }

    /**
     * This is the only getter backed by constructor data.
     */
    override fun getId(): String {
        return hashId
    }

    override fun includeAlbumAds(): Boolean {
        return false
    }

    override fun setId(id: String?) {
    }

    override fun getTopic(): String {
        return ""
    }

    override fun getNsfw(): Boolean {
        return false
    }

    override fun isUpvoted(): Boolean {
        return false
    }

    override fun setHeight(height: Int) {
    }

    override fun isDownvoted(): Boolean {
        return false
    }

    override fun getVote(): String {
        return ""
    }

    override fun setTopic(topic: String?) {
    }

    override fun getAccountUrl(): String {
        return ""
    }

    override fun setAccoladeData(accoladeData: PostAccoladeData?) {
    }

    override fun hasSound(): Boolean {
        return false
    }

    override fun setMp4(mp4: String?) {
    }

    override fun getTopicId(): Long {
        return 0
    }

    override fun getAdUrl(): String {
        return ""
    }

    override fun setInGallery(inGallery: Boolean) {
    }

    override fun setFavoriteCount(favoriteCount: Long) {
    }

    override fun getMimeType(): String? {
        return null
    }

    override fun setLink(link: String?) {
    }

    override fun getCoverHeight(): Int {
        return 0
    }

    override fun setImpressionPixels(impressionPixels: MutableList<String>) {
    }

    override fun isEligibleForAds(): Boolean {
        return false
    }

    override fun setPlatform(platform: String) {
    }

    override fun setInteractions(adInteractions: List<AdInteraction>?) {
    }

    override fun setTitle(title: String?) {
    }

    override fun getLink(): String {
        return ""
    }

    override fun getTitle(): String {
        return ""
    }

    override fun setViews(views: Int) {
    }

    override fun setGifv(gifv: String?) {
    }

    /**
     * Unlike the other flags, this reports true, so the item counts as part of the gallery.
     */
    override fun isInGallery(): Boolean {
        return true
    }

    override fun getTags(): MutableList<TagItem> {
        // This list is also immutable despite its MutableList type.
        return Collections.emptyList()
    }

    override fun getMp4(): String {
        return ""
    }

    override fun setCommentsDisabled(disabled: Boolean) {
    }

    override fun setImagesCount(imagesCount: Int) {
    }

    override fun setUserFollow(userFollow: UserFollow?) {
    }

    override fun setAlbum(isAlbum: Boolean) {
    }

    /**
     * Each call builds a new default UserFollow instead of returning null.
     */
    override fun getUserFollow(): UserFollow {
        return UserFollow()
    }

    override fun getCommentCount(): Long {
        return 0
    }

    override fun setMp4Size(mp4Size: Long) {
    }

    override fun setDescription(description: String?) {
    }

    override fun setCoverWidth(coverWidth: Int) {
    }

    override fun setIncludeAlbumAds(includeAlbumAds: Boolean) {
    }

    override fun isAnimated(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return 0
    }

    override fun getDescription(): String {
        return ""
    }

    override fun setDatetime(datetime: Long) {
    }

    override fun setTags(tags: MutableList<TagItem>?) {
    }

    override fun setAnimated(animated: Boolean) {
    }

    /**
     * The value is fixed at 3 for both NIMBUS and SMART.
     */
    override fun getPostType(): Int {
        return 3
    }

    /**
     * This always reports the item as an ad.
     */
    override fun getIsAd(): Boolean {
        return true
    }

    override fun getAdType(): Int {
        return 0
    }

    override fun getCoverWidth(): Int {
        return 0
    }

    override fun getPoints(): Int {
        return 0
    }

    override fun getAccountId(): Long {
        return 0
    }

    /**
     * The write order, ordinal then id, must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The ordinal is written, not the name. For example, SMART is written as 1.
        dest.writeInt(this.insertableAdType.ordinal)
        dest.writeString(hashId)
    }

    /**
     * The parcel carries no file descriptors, so this returns 0.
     */
    override fun describeContents() = 0

    constructor(source: Parcel) {
        // Uses the stored int as an index into Type.values(). For example, 1 gives SMART, and an
        // index outside the enum throws ArrayIndexOutOfBoundsException.
        this.insertableAdType = Type.values()[source.readInt()]
        // A null id read from the parcel becomes an empty string, so hashId is never null.
        this.hashId = source.readString()?:""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsertableAdPostModel> = object : Parcelable.Creator<InsertableAdPostModel> {
            override fun createFromParcel(source: Parcel): InsertableAdPostModel {
                return InsertableAdPostModel(source)
            }

            // Returns an array of the requested size with every slot null, as the Parcelable
            // contract expects.
            override fun newArray(size: Int): Array<InsertableAdPostModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
