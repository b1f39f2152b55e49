/*
 * Models one image or video item that Moshi fills from JSON and that Android passes between
 * components as a Parcelable; the parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Beyond getters and setters, it builds CDN URIs for download and
 * in-gallery display from the id, the link and the thumbnail sizes in EndpointConfig. It also
 * decides whether the original GIF may be used and turns the optional ad config into an
 * AdsEligibility. Equality and hashing use only the id.
 */
package com.fenbelio.mobile.common.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.AdConfiguration;
import com.fenbelio.mobile.common.AdsEligibility;
import com.fenbelio.mobile.common.HideReason;
import com.fenbelio.mobile.common.text.AnnotatedTextHolder;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.squareup.moshi.Json;

public class ImageItem implements Parcelable, AnnotatedTextHolder {
    /**
     * Each boolean goes into the parcel as one byte, and the reader treats any byte other than
     * TRUE as false.
     */
    private static final byte TRUE = (byte)1;
    private static final byte FALSE = (byte)0;
    private static final byte NULL = (byte)2;

    @Json(name = "id") private String id;
    @Json(name = "title") private String title;
    @Json(name = "description") private String description;
    @Json(name = "datetime") private long datetime;
    @Json(name = "type") private String type;
    @Json(name = "animated") private boolean animated;
    @Json(name = "width") private int width;
    @Json(name = "height") private int height;
    @Json(name = "size") private long size;
    @Json(name = "mp4_size") private long mp4Size;
    @Json(name = "deletehash") private String deletehash;
    @Json(name = "link") private String link;
    @Json(name = "gifv") private String gifv;
    @Json(name = "mp4") private String mp4;
    @Json(name = "favorite") private boolean favorite;
    /**
     * Boxed so that an absent JSON value stays null; getNsfw and writeToParcel both map null to
     * false, so a parceled copy reads back false, not null.
     */
    @Json(name = "nsfw") @Nullable private Boolean nsfw;
    @Json(name = "processing") private Processing processingStatus;
    @Json(name = "account_url") @Nullable private String accountUrl;
    @Json(name = "ad_config") private AdConfig adConfig;
    @Json(name = "text_annotations") private TextAnnotation textAnnotations;
    /**
     * Transient, so neither Moshi nor the parcel carries it; it is set only through
     * setAnnotatedText and is null on a fresh or unparceled item.
     */
    private transient CharSequence annotatedText;

    private String shareLink;
    /**
     * Package-private field whose public accessors are isAudioEnabled and setAudioEnabled;
     * initFromGalleryItem fills it from hasSound.
     */
    @Json(name = "has_sound") boolean isAudioEnabled;

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public ImageItem() {
        // required default constructor
    }

    /**
     * Field order and types must match writeToParcel exactly, or every later value shifts.
     * processingStatus, textAnnotations, annotatedText and the transient profile fields are not in
     * the parcel and come back null or zero.
     */
    private ImageItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.datetime = in.readLong();
        this.type = in.readString();
        this.animated = in.readByte() == TRUE;
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
        this.mp4Size = in.readLong();
        this.deletehash = in.readString();
        this.link = in.readString();
        this.gifv = in.readString();
        this.mp4 = in.readString();
        this.favorite = in.readByte() == TRUE;
        this.nsfw = in.readByte() == TRUE;
        this.accountUrl = in.readString();
        this.shareLink = in.readString();
        this.isAudioEnabled = in.readByte() == TRUE;
        this.adConfig = in.readParcelable(AdConfig.class.getClassLoader());
    }

    /**
     * Equals 20 × 1024 × 1024 and is compared directly against size, with the bound included.
     */
    private static final int ORIGINAL_GIF_AVAILABLE_MAX_SIZE = 20971520;

    /**
     * A width of 0 returns false; without that guard, a positive height over width 0 would divide
     * to Infinity and count as tall. Height must be more than twice the width: 400 wide by 1000
     * high gives 2.5 and is true, while 500 by 1000 gives exactly 2.0 and is false.
     */
    public boolean isImageTallAndSkinny() {
        return width != 0 && (float) height / width > 2.0f;
    }

    /**
     * This method and isAlbum answer false unconditionally in this class.
     */
    public boolean isInGallery() {
        return false;
    }

    public boolean isAlbum() {
        return false;
    }

    public boolean isOriginalGifAvailable() {
        // All three tests must hold. Because of the && order, link is read only after the item is
        // animated and within the size limit, and at that point link must be non-null. An animated
        // item of 15 MiB whose link has ".gif" qualifies; one of 25 MiB does not.
        return isAnimated() && size <= ORIGINAL_GIF_AVAILABLE_MAX_SIZE && link.contains(".gif");
    }

    /*
     * standard getters and setters
     */
    @Nullable
    public String getAccountUrl() {
        return accountUrl;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public long getDatetime(){
        return datetime;
    }

    public String getDeletehash(){
        return deletehash;
    }

    public String getDescription(){
        return description;
    }

    public String getGifv(){
        return gifv;
    }

    public int getHeight(){
        return height;
    }

    public String getId(){
        return id;
    }

    public String getLink(){
        return link;
    }

    @Nullable
    public String getMp4() {
        return mp4;
    }

    public long getMp4Size() {
        return mp4Size;
    }

    public boolean getNsfw(){
        // Reports a null nsfw as false.
        return Boolean.TRUE.equals(nsfw);
    }

    public Processing getProcessingStatus() {
        return processingStatus;
    }

    public String getShareLink(){
        return shareLink;
    }

    public long getSize(){
        return size;
    }

    public String getTitle(){
        return title;
    }

    public String getType(){
        return type;
    }

    public int getWidth(){
        return width;
    }

    public boolean isAnimated(){
        return animated;
    }

    public boolean isAudioEnabled() {
        return isAudioEnabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setAccountUrl(@Nullable String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setAnimated(boolean animated){
        this.animated = animated;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        isAudioEnabled = audioEnabled;
    }

    public void setDatetime(long datetime){
        this.datetime = datetime;
    }

    public void setDeletehash(String deletehash){
        this.deletehash = deletehash;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setGifv(String gifv) {
        this.gifv = gifv;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setLink(String link){
        this.link = link;
    }
    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setMp4Size(long mp4Size) {
        this.mp4Size = mp4Size;
    }
    public void setNsfw(boolean nsfw){
        // Autoboxing the primitive means the field is non-null after this call.
        this.nsfw = nsfw;
    }

    public void setProcessingStatus(Processing processingStatus) {
        this.processingStatus = processingStatus;
    }

    public void setShareLink(String shareLink){
        this.shareLink = shareLink;
    }
    public void setSize(long size){
        this.size = size;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setWidth(int width){
        this.width = width;
    }

    // What the older profile's posts tab carries over from a post (ProfileSubmissionsFragment);
    // transient, so JSON binding skips them, and writeToParcel does not write them.
    private transient long bandwidth;
    private transient String webm;
    private transient String section;
    private transient long views;

    public void setBandwidth(long bandwidth){
        this.bandwidth = bandwidth;
    }

    public void setWebm(String webm){
        this.webm = webm;
    }

    public void setSection(String section){
        this.section = section;
    }

    public void setViews(long views){
        this.views = views;
    }

    /**
     * When the last path segment of link contains a dot, the URI is rebuilt on the CDN base with
     * the path set to getHashFromUrl(link) plus the text from the last dot onward; otherwise the
     * parsed link is returned unchanged. For a segment "abc.tar.gz" the extension kept is ".gz".
     * The link needs a path segment, because getLastPathSegment returns null otherwise and
     * contains would throw.
     */
    public Uri getDownloadImageUri() {
        Uri downloadUri = Uri.parse(link);
        String filename = downloadUri.getLastPathSegment();
        if (filename.contains(".")) {
            String imageId = ImgurUrlUtils.getHashFromUrl(link);
            String extension = filename.substring(filename.lastIndexOf("."));
            downloadUri = EndpointConfig.getCdnUri().buildUpon()
                    .path(imageId + extension)
                    .build();
        }
        return downloadUri;
    }

    /**
     * Uri.parse throws on null, so this depends on mp4 being set, even though getMp4 is marked
     * nullable.
     */
    public Uri getDownloadVideoUri() {
        return Uri.parse(mp4);
    }

    /**
     * Tall, narrow images keep their original link. All others load a webp from the CDN named by
     * the id plus the HUGE_THUMBNAIL suffix, which is the same rule the two-argument overload
     * applies to items that are not animated.
     */
    public Uri getGalleryInsideImageUri() {
        if (isImageTallAndSkinny()) {
            return Uri.parse(getLink());
        } else {
            //return a webp interpolated from an incoming hash URL i.e. 3KKkFTH + h
            return EndpointConfig.getCdnUri().buildUpon().path(getId() + ThumbnailSize.HUGE_THUMBNAIL.getSuffix() + ".webp").build();
        }
    }

    /**
     * The first position, or any position when thumbnailEnabled is true, gets the primary
     * thumbnail size; every other position gets the secondary size. The path is the id, then that
     * size's suffix, then ".webp".
     */
    public Uri getGalleryInsidePlaceholderUri(int position, boolean thumbnailEnabled) {
        ThumbnailSize thumbnailType = (position == 0 || thumbnailEnabled) ? EndpointConfig.getPrimaryThumbnailSize() : EndpointConfig.getSecondaryThumbnailSize();
        return EndpointConfig.getCdnUri().buildUpon().path(getId() + thumbnailType.getSuffix() + ".webp").build();
    }

    public Uri getGalleryInsideImageUri(int position, boolean thumbnailEnabled) {
        // Animated items always resolve to the position-based placeholder webp; other items follow
        // the same tall-or-huge rule as the no-argument overload.
        if (isAnimated()) {
            //return a webp interpolated from an incoming hash URL i.e. 3KKkFTH + h
            return getGalleryInsidePlaceholderUri(position, thumbnailEnabled);
        } else {
            if (isImageTallAndSkinny()) {
                return Uri.parse(getLink());
            } else {
                //return a webp interpolated from an incoming hash URL i.e. 3KKkFTH + h
                return EndpointConfig.getCdnUri().buildUpon().path(getId() + ThumbnailSize.HUGE_THUMBNAIL.getSuffix() + ".webp").build();
            }
        }
    }

    // Copies the displayable fields of a gallery item into this item.
    void initFromGalleryItem(GalleryItem galleryItem) {
        // The title is kept only for albums and set to null otherwise, and type takes the gallery
        // item's MIME type. shareLink, adConfig, processingStatus and textAnnotations are left as
        // they were.
        id = galleryItem.getId();
        title = galleryItem.isAlbum() ? galleryItem.getTitle() : null;
        description = galleryItem.getDescription();
        datetime = galleryItem.getDatetime();
        type = galleryItem.getMimeType();
        animated = galleryItem.isAnimated();
        isAudioEnabled = galleryItem.hasSound();
        width = galleryItem.getWidth();
        height = galleryItem.getHeight();
        size = galleryItem.getSize();
        mp4Size = galleryItem.getMp4Size();
        deletehash = galleryItem.getDeletehash();
        link = galleryItem.getLink();
        gifv = galleryItem.getGifv();
        mp4 = galleryItem.getMp4();
        favorite = galleryItem.isFavorite();
        nsfw = galleryItem.getNsfw();
        accountUrl = galleryItem.getAccountUrl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the parcel constructor field for field. A null nsfw is written as FALSE, and
     * adConfig is nested as its own Parcelable with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeLong(this.datetime);
        dest.writeString(this.type);
        dest.writeByte(this.animated ? TRUE : FALSE);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeLong(this.mp4Size);
        dest.writeString(this.deletehash);
        dest.writeString(this.link);
        dest.writeString(this.gifv);
        dest.writeString(this.mp4);
        dest.writeByte(this.favorite ? TRUE : FALSE);

        dest.writeByte(Boolean.TRUE.equals(this.nsfw) ? TRUE : FALSE);

        dest.writeString(this.accountUrl);
        dest.writeString(this.shareLink);
        dest.writeByte(this.isAudioEnabled ? TRUE : FALSE);
        dest.writeParcelable(adConfig, 0);
    }

    @Override
    public TextAnnotation getTextAnnotations() {
        return textAnnotations;
    }

    public void setTextAnnotations(TextAnnotation textAnnotations) {
        this.textAnnotations = textAnnotations;
    }

    @Override
    public CharSequence getAnnotatedText() {
        // The annotated text is used only when it is non-null and non-empty; otherwise this falls
        // back to description, which may itself be null.
        return annotatedText != null && !TextUtils.isEmpty(annotatedText) ? annotatedText : description;
    }

    @Override
    public void setAnnotatedText(final CharSequence annotatedText) {
        this.annotatedText = annotatedText;
    }

    public boolean hasAnnotatedText() {
        return annotatedText != null && !TextUtils.isEmpty(annotatedText);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageItem imageItem = (ImageItem) o;
        // Identity rests on the id alone: two items with equal ids match even when every other
        // field differs, and a HashSet keeps only one of them. This item's id must be non-null or
        // this throws. The exact class check means a subclass instance never equals an ImageItem.
        return id.equals(imageItem.id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps hashing consistent with equals; a null id throws here as
        // well.
        return id.hashCode();
    }

    /**
     * Copies the five ad fields into an AdConfiguration. Ads are hidden, with reason
     * SHOW_AD_LEVEL, only when that configuration exists and does not allow ads on the post; with
     * no adConfig the result is Show.
     */
    public AdsEligibility getAdsEligibility() {
        AdConfiguration adConfig = null;
        if (this.adConfig != null) {
            adConfig = new AdConfiguration(this.adConfig.isShowsAds(), this.adConfig.getWallUnsafeFlags(),
                    this.adConfig.getShowAdLevel(), this.adConfig.getUnsafeFlags(), this.adConfig.getNsfwScore());
        }
        if (adConfig != null && !adConfig.isAdsAllowedOnPost()) {
            return new AdsEligibility.Hide(HideReason.SHOW_AD_LEVEL);
        }
        return new AdsEligibility.Show();
    }
}
