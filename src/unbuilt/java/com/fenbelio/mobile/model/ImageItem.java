/*
 * Models one image as received from the JSON API, parceled between Android components and used to
 * build the URIs for showing and downloading it. LoganSquare fills the annotated fields from JSON,
 * and the private Parcel constructor rebuilds an instance from the same field order that
 * writeToParcel writes. The URI builders pick between the raw link and CDN thumbnail paths from
 * the animated flag, the width and height, and the position in the gallery. The annotated text is
 * set at runtime and falls back to the description when it is empty.
 */
package com.fenbelio.mobile.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.gallery.inside.AnnotatedTextHolder;
import com.fenbelio.mobile.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.web.EndpointConfig;

/**
 * With this naming policy, a field without an explicit name maps to its lower-case underscored
 * key, so mp4Size reads "mp4_size" and accountUrl reads "account_url".
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImageItem implements Parcelable, AnnotatedTextHolder {

    /**
     * Booleans are parceled as single bytes with these values, and reading compares against TRUE.
     */
    private static final byte TRUE = 1;
    private static final byte FALSE = 0;
    private static final byte NULL = 2;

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

    /**
     * This is 20 × 1024 × 1024 bytes, the inclusive upper bound on size used by
     * isOriginalGifAvailable.
     */
    private static final int ORIGINAL_GIF_AVAILABLE_MAX_SIZE = 20971520; // 20 MB

    @JsonField
    private String id;

    @JsonField
    private String title;

    @JsonField
    private String description;

    @JsonField
    private long datetime;

    @JsonField
    private boolean animated;

    @JsonField
    private int width;

    @JsonField
    private int height;

    @JsonField
    private long size;

    @JsonField
    private long mp4Size;

    @JsonField
    private String deletehash;

    @JsonField
    private String link;

    @JsonField
    private String gifv;

    @JsonField
    private String mp4;

    @JsonField
    private boolean favorite;

    @JsonField
    private boolean nsfw;

    @JsonField
    private String accountUrl;

    @Override
    public TextAnnotation getTextAnnotations() {
        return textAnnotations;
    }

    @JsonField
    private TextAnnotation textAnnotations;

    /**
     * The JSON key "has_sound" is named explicitly because the field name would not map to it.
     */
    @JsonField(name = "has_sound")
    boolean isAudioEnabled;

    /**
     * This field is not in the JSON and is not written to the parcel, so it only lives as long as
     * this instance.
     */
    private CharSequence annotatedText;

    public ImageItem() {
    }

    /**
     * Equality and the hash code both depend on id alone, so two items with the same id but
     * different titles or sizes count as equal in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ImageItem.class != obj.getClass()) {
            return false;
        }
        ImageItem otherImageItem = (ImageItem) obj;
        return id.equals(otherImageItem.id);
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    /**
     * Returns the description whenever the annotated text is null or empty, so callers get
     * something to show before setAnnotatedText runs.
     */
    @Override
    public CharSequence getAnnotatedText() {

        return TextUtils.isEmpty(annotatedText)
                ? description
                : annotatedText;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getDeletehash() {
        return deletehash;
    }

    public String getDescription() {
        return description;
    }

    /**
     * If the last path segment has an extension, the URI is rebuilt on the CDN host from the
     * link's hash and the part from the last dot on, so a link ending in "x.y.png" keeps ".png".
     * Without a dot, the parsed link is returned unchanged.
     */
    public Uri getDownloadImageUri() {
        Uri downloadUri = Uri.parse(link);
        String lastPathSegment = downloadUri.getLastPathSegment();
        if (lastPathSegment.contains(".")) {
            String hash = ImgurUrlUtils.getHashFromUrl(link);
            String ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
            downloadUri = EndpointConfig.getCdnUri().buildUpon().path(hash + ext).build();
        }

        return downloadUri;
    }

    public Uri getDownloadVideoUri() {
        return Uri.parse(mp4);
    }

    /**
     * Animated items always get the placeholder thumbnail. Images more than twice as tall as wide
     * load the full link so they are not shrunk to a thumbnail. All others load the HUGE_THUMBNAIL
     * suffix, as WebP or JPEG depending on the feature flag.
     */
    public Uri getGalleryInsideImageUri(int imagePosition, boolean hasLoopingBehavior) {
        final Uri uri;

        if (isAnimated()) {
            uri = getGalleryInsidePlaceholderUri(imagePosition, hasLoopingBehavior);
        } else {
            boolean shouldUseLargestThumbnail = isImageTallAndSkinny();
            if (shouldUseLargestThumbnail) {
                uri = Uri.parse(getLink());
            } else {
                ThumbnailSize thumbnailSize = ThumbnailSize.HUGE_THUMBNAIL;
                String extension = FeatureUtils.useWebp() ? ".webp" : ".jpg";
                uri = EndpointConfig.getCdnUri().buildUpon().path(getId() + thumbnailSize.getSuffix() + extension).build();
            }
        }

        return uri;
    }

    /**
     * The first image, or any image when looping is on, gets the primary thumbnail size, and later
     * positions get the secondary one. For example, position 3 without looping uses the secondary
     * size.
     */
    public Uri getGalleryInsidePlaceholderUri(int imagePosition, boolean hasLoopingBehavior) {
        final Uri uri;

        final ThumbnailSize size = (imagePosition == 0 || hasLoopingBehavior)
                ? EndpointConfig.getPrimaryThumbnailSize()
                : EndpointConfig.getSecondaryThumbnailSize();
        final String extension = FeatureUtils.useWebp() ? ".webp" : ".jpg";
        uri = EndpointConfig.getCdnUri().buildUpon().path(getId() + size.getSuffix() + extension).build();

        return uri;
    }

    public String getGifv() {
        return gifv;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMp4() {
        return mp4;
    }

    public long getMp4Size() {
        return mp4Size;
    }

    public boolean getNsfw() {
        return nsfw;
    }

    public Processing getProcessingStatus() {
        return processingStatus;
    }

    /**
     * The JSON key "processing" maps to this field, and it is not parceled.
     */
    @JsonField(name = "processing")
    private Processing processingStatus;

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasAnnotatedText() {
        return !TextUtils.isEmpty(annotatedText);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Copies shared fields from a gallery item. The title is kept only for albums and is set to
     * null otherwise. Fields not listed here keep their current values.
     */
    void initFromGalleryItem(GalleryItem item) {
        id = item.getId();
        title = item.isAlbum() ? item.getTitle() : null;
        description = item.getDescription();
        datetime = item.getDatetime();
        animated = item.isAnimated();
        width = item.getWidth();
        height = item.getHeight();
        size = item.getSize();
        mp4Size = item.getMp4Size();
        deletehash = item.getDeletehash();
        link = item.getLink();
        gifv = item.getGifv();
        mp4 = item.getMp4();
        favorite = item.isFavorite();
        nsfw = item.getNsfw();
        accountUrl = item.getAccountUrl();
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isAudioEnabled() {
        return isAudioEnabled;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * A zero width returns false before the division. For example, 100×250 gives 2.5 and is true,
     * while 100×200 gives exactly 2.0 and is false.
     */
    public boolean isImageTallAndSkinny() {
        if (width == 0) {
            return false;
        }
        float ratio = (float) height / (float) width;
        return ratio > 2.0f; // taller than 2:1
    }

    /**
     * All three conditions must hold. A 20971520-byte animated image whose link contains ".gif"
     * passes, and one byte more fails.
     */
    public boolean isOriginalGifAvailable() {
        return isAnimated() && size <= ORIGINAL_GIF_AVAILABLE_MAX_SIZE && link.contains(".gif");
    }

    public void setAccountUrl(final String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setAnimated(final boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setAnnotatedText(CharSequence annotatedText) {
        this.annotatedText = annotatedText;
    }

    public void setAudioEnabled(final boolean audioEnabled) {
        isAudioEnabled = audioEnabled;
    }

    public void setDatetime(final long datetime) {
        this.datetime = datetime;
    }

    public void setDeletehash(final String deletehash) {
        this.deletehash = deletehash;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public void setGifv(final String gifv) {
        this.gifv = gifv;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setMp4(final String mp4) {
        this.mp4 = mp4;
    }

    public void setMp4Size(final long mp4Size) {
        this.mp4Size = mp4Size;
    }

    public void setNsfw(final boolean nsfw) {
        this.nsfw = nsfw;
    }

    public void setProcessingStatus(Processing processingStatus) {
        this.processingStatus = processingStatus;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public void setTextAnnotations(TextAnnotation textAnnotations) {
        this.textAnnotations = textAnnotations;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setWidth(final int width) {
       this.width = width;
    }

    /**
     * The write order must match the Parcel constructor field for field. Adding a field means
     * adding it at the same place in both, or every later read shifts. Annotated text, text
     * annotations and processing status are not written.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(datetime);
        dest.writeByte(animated ? TRUE : FALSE);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(mp4Size);
        dest.writeString(deletehash);
        dest.writeString(link);
        dest.writeString(gifv);
        dest.writeString(mp4);
        dest.writeByte(favorite ? TRUE : FALSE);
        dest.writeByte(nsfw ? TRUE : FALSE);
        dest.writeString(accountUrl);
        dest.writeByte(isAudioEnabled ? TRUE : FALSE);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. A boolean is true only when its
     * byte equals TRUE.
     */
    private ImageItem(final Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        datetime = in.readLong();
        animated = in.readByte() == TRUE;
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        mp4Size = in.readLong();
        deletehash = in.readString();
        link = in.readString();
        gifv = in.readString();
        mp4 = in.readString();
        favorite = in.readByte() == TRUE;
        nsfw = in.readByte() == TRUE;
        accountUrl = in.readString();
        isAudioEnabled = in.readByte() == TRUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Applies the same tall-image and HUGE_THUMBNAIL rule as the two-argument overload but skips
     * the animated check, so an animated item still gets a full link or a huge thumbnail here.
     */
    public Uri getGalleryInsideImageUri() {
        final Uri uri;

        boolean shouldUseLargestThumbnail = isImageTallAndSkinny();
        if (shouldUseLargestThumbnail) {
            uri = Uri.parse(getLink());
        } else {
            ThumbnailSize thumbnailSize = ThumbnailSize.HUGE_THUMBNAIL;
            String extension = FeatureUtils.useWebp() ? ".webp" : ".jpg";
            uri = EndpointConfig.getCdnUri().buildUpon().path(getId() + thumbnailSize.getSuffix() + extension).build();
        }

        return uri;
    }

    /**
     * Always false, so code that asks an ImageItem these questions gets the answers for a single
     * non-gallery image.
     */
    public boolean isAlbum() {
        return false;
    }

    public boolean isInGallery() {
        return false;
    }
}
