/*
 * Describes a tag, which can be mapped from JSON keys through Moshi annotations, built from a
 * post's TagModel, or rebuilt from an Android Parcel. Getters smooth over missing values: a null
 * follower count or accent color reads as 0, a null following flag reads as false, and a null
 * display name falls back to name. Only seven fields travel through a Parcel, written by
 * writeToParcel and read back by the private constructor in the same order. Description,
 * annotations, promotion, logo, thumbnail and following data are lost on that round trip.
 * Annotated text is a transient cache that the caller fills through setAnnotatedText.
 */
package com.fenbelio.mobile.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.typeconverter.ColorHexStringToColorIntTypeConverter;
import com.fenbelio.mobile.common.model.typeconverter.HexColor;
import com.fenbelio.mobile.common.text.AnnotatedTextHolder;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel;
import com.squareup.moshi.Json;

@SuppressWarnings({"unused"})
public final class TagItem implements Parcelable, AnnotatedTextHolder {

    @Json(name = "display_name")
    String displayName;

    @Json(name = "name")
    String name;

    @Json(name = "followers")
    @Nullable
    Integer followers;

    @Json(name = "total_items")
    int totalItems;

    @Json(name = "background_hash")
    String backgroundHash;

    @Json(name = "tag_follow")
    TagFollow tagFollow;

    @HexColor
    @Json(name = "accent")
    @Nullable
    Integer accentColor;

    @Json(name = "description")
    String description;

    @Json(name = "description_annotations")
    TextAnnotation descriptionAnnotations;

    // Marked transient and left out of parcelling, so it holds only a value set at runtime;
    // getAnnotatedText falls back to description while it is null or empty.
    private transient CharSequence annotatedText;

    @Json(name = "is_promoted")
    boolean isPromoted;

    @Json(name = "logo_destination_url")
    @Nullable
    String logoDestinationUrl;

    @Json(name = "logo_hash")
    @Nullable
    String logoHash;

    @Json(name = "thumbnail_hash")
    @Nullable
    String thumbnailHash;

    @Json(name = "following")
    @Nullable
    Boolean following;

    // Reads fields in exactly the order writeToParcel writes them, so changing one side without
    // the other misreads every later value. Followers and accent color come back as non-null ints,
    // which means a null before writing returns as 0, and fields that are not read keep their
    // defaults.
    private TagItem(Parcel in) {
        displayName = in.readString();
        name = in.readString();
        followers = in.readInt();
        totalItems = in.readInt();
        backgroundHash = in.readString();
        tagFollow = in.readParcelable(TagFollow.class.getClassLoader());
        accentColor = in.readInt();
    }

    // Copies name, display name, accent, background id and promotion flag from the model;
    // tagFollow is left null here, unlike in the no-argument constructor.
    public TagItem(final TagModel tagModel) {
        name = tagModel.getTagName();
        displayName = tagModel.getDisplayName();
        accentColor = new ColorHexStringToColorIntTypeConverter().getFromString(tagModel.getAccent());
        backgroundHash = tagModel.getBackgroundId();
        isPromoted = tagModel.isPromoted();
    }

    // Starts with an empty TagFollow so getTagFollow is non-null for objects created this way.
    public TagItem() {
        this.tagFollow = new TagFollow();
    }

    public int getAccentColor() {
        return (accentColor == null) ? 0 : accentColor;
    }

    @Override
    public CharSequence getAnnotatedText() {
        // TextUtils.isEmpty treats null and zero length alike, so an empty cached value also falls
        // back to the plain description.
        return !TextUtils.isEmpty(annotatedText) ? annotatedText : description;
    }

    public String getBackgroundHash() {
        return backgroundHash;
    }

    public String getDescription() {
        return description;
    }

    public TextAnnotation getDescriptionAnnotations() {
        return descriptionAnnotations;
    }

    public String getDisplayName() {
        // Only null falls back to name; an empty display name is returned as is.
        return displayName != null ? displayName : name;
    }

    public int getFollowers() {
        return (followers == null) ? 0 : followers;
    }

    @Nullable
    public String getLogoDestinationUrl() {
        return logoDestinationUrl;
    }

    @Nullable
    public String getLogoHash() {
        return logoHash;
    }

    public String getName() {
        return name;
    }

    public TagFollow getTagFollow() {
        return tagFollow;
    }

    @Override
    public TextAnnotation getTextAnnotations() {
        return descriptionAnnotations;
    }

    @Nullable
    public String getThumbnailHash() {
        return thumbnailHash;
    }

    public int getTotalItems() {
        return totalItems;
    }

    // Boolean.TRUE.equals maps both null and false to false.
    public boolean isFollowing() {
        return Boolean.TRUE.equals(following);
    }

    public boolean isPromoted() {
        return isPromoted;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    @Override
    public void setAnnotatedText(CharSequence annotatedText) {
        this.annotatedText = annotatedText;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagFollow(TagFollow tagFollow) {
        this.tagFollow = tagFollow;
    }

    public void setThumbnailHash(@Nullable String thumbnailHash) {
        this.thumbnailHash = thumbnailHash;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(displayName);
        dest.writeString(name);
        dest.writeInt(getFollowers());
        dest.writeInt(totalItems);
        dest.writeString(backgroundHash);
        // A null tagFollow is still written as a null entry, so the reader's readParcelable slot
        // stays aligned and returns null.
        if (tagFollow != null) {
            dest.writeParcelable(tagFollow, tagFollow.describeContents());
        } else {
            dest.writeParcelable(null, 0);
        }
        dest.writeInt(getAccentColor());
    }
}
