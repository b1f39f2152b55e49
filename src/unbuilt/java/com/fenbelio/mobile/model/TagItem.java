/*
 * Holds one tag's data as parsed from JSON, with display, colour, follower and promotion fields,
 * and can travel between Android components as a Parcelable. Only part of the state goes into a
 * Parcel: the seven values in writeToParcel are read back in the same order by the private
 * constructor, and the rest return to their Java defaults.
 */
package com.fenbelio.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.gallery.inside.AnnotatedTextHolder;
import com.fenbelio.mobile.model.typeconverter.ColorHexStringToColorIntTypeConverter;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class TagItem implements Parcelable, AnnotatedTextHolder {

    public int getAccentColor() {
        return accentColor;
    }

    @Override
    public CharSequence getAnnotatedText() {
        // Falls back to the plain description while no annotated text has been set or it is empty,
        // so callers always receive some text.
        return TextUtils.isEmpty(annotatedText) ? description : annotatedText;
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
        // Falls back to name when no display name is set, for example when the JSON carried only
        // "name".
        return displayName == null ? name : displayName;
    }

    public int getFollowers() {
        return followers;
    }

    public String getLogoDestinationUrl() {
        return logoDestinationUrl;
    }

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

    public int getTotalItems() {
        return totalItems;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isPromoted() {
        return isPromoted;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    @Override
    public void setAnnotatedText(CharSequence spanned) {
        this.annotatedText = spanned;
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

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * The JSON name "accent" overrides the naming policy, and the hex string is converted to an
     * int colour.
     */
    @JsonField(name = "accent", typeConverter = ColorHexStringToColorIntTypeConverter.class)
    int accentColor;

    /**
     * Field names map to JSON keys through the lower-case-with-underscores policy, so
     * backgroundHash becomes "background_hash" and isPromoted becomes "is_promoted".
     */
    @JsonField
    String backgroundHash;

    @JsonField
    String description;

    @JsonField
    TextAnnotation descriptionAnnotations;

    @JsonField
    String displayName;

    @JsonField
    int followers;

    @JsonField
    boolean following;

    @JsonField
    boolean isPromoted;

    @JsonField
    String logoDestinationUrl;

    @JsonField
    String logoHash;

    @JsonField
    String name;

    @JsonField
    TagFollow tagFollow;

    @JsonField
    int totalItems;


    /**
     * Not a JSON field and not parceled, so it is only present after setAnnotatedText is called on
     * this instance.
     */
    private CharSequence annotatedText;


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the read order in the private constructor exactly.
        // Description, annotations, following, isPromoted and the logo fields are not written, so
        // they come back as null or false.
        dest.writeString(displayName);
        dest.writeString(name);
        dest.writeInt(followers);
        dest.writeInt(totalItems);
        dest.writeString(backgroundHash);
        dest.writeParcelable(tagFollow, tagFollow == null ? 0 : tagFollow.describeContents());
        dest.writeInt(accentColor);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public TagItem()
    {
        // Starting with a non-null TagFollow means an item parsed without "tag_follow" still
        // serialises that field.
        tagFollow = new TagFollow();
    }

    private TagItem(Parcel in)
    {
        displayName = in.readString();
        name = in.readString();
        followers = in.readInt();
        totalItems = in.readInt();
        backgroundHash = in.readString();
        // Uses TagFollow's class loader so the nested Parcelable can be rebuilt; the result is
        // null if null was written.
        tagFollow = in.readParcelable(TagFollow.class.getClassLoader());
        accentColor = in.readInt();
    }

    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>()
    {
        public TagItem createFromParcel(Parcel in)
        {
            return new TagItem(in);
        }

        public TagItem[] newArray(int size)
        {
            return new TagItem[size];
        }
    };

}
