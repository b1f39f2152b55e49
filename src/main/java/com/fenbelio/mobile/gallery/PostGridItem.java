/*
 * Builds the header model of a post grid from a tag, from a favorite folder, or field by field
 * through Builder, and carries it through a Parcel. The tag factory fills text, images, counts and
 * follow state and cuts the logo as a circle. The folder factory fills only the name, cover, owner
 * account and privacy, hides the post count and uses the folder cut. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.fenbelio.mobile.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.text.AnnotatedTextHolder;
import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;

/**
 * The header of a grid of posts: a tag (name, logo, background, post count, follow state) or a
 * favorite folder (name, cover, privacy). It travels between screens in bundles.
 */
public class PostGridItem implements Parcelable, AnnotatedTextHolder {

    /** How the logo is cut: as it is, as a folder cover, or as a circle (tags). */
    public enum LogoTransformationType {
        /**
         * Parcels carry the ordinal of the chosen constant, so reordering or removing constants
         * changes what an earlier parcel reads back as.
         */
        NO_TRANSFORMATION,
        FOLDER,
        CIRCLE
    }

    private String name;
    private String displayName;
    private String description;
    private CharSequence annotatedText;
    private TextAnnotation textAnnotations;
    private String logoHash;
    private String logoDestinationUrl;
    private String backgroundHash;
    /**
     * Neither factory nor Builder sets this or defaultLogoColorRes, so both stay 0 unless read
     * from a parcel.
     */
    private int backgroundResource;
    private int defaultLogoColorRes;
    private int accentColor;
    private int totalItems;
    private int followers;
    private int accountId;
    private boolean promoted;
    private boolean isPrivate;
    /**
     * Defaults to true; of the factories and Builder, only the folder factory turns it off.
     */
    private boolean postCountVisible = true;
    private LogoTransformationType logoTransformationType = LogoTransformationType.NO_TRANSFORMATION;
    /**
     * Starts as a default FollowViewModel, so folder and Builder items have one without setting
     * it; the tag factory replaces it.
     */
    private FollowViewModel followViewModel = new FollowViewModel();

    /**
     * Private; items are made through the two factories, Builder or a parcel.
     */
    private PostGridItem() {
    }

    public static PostGridItem create(TagItem tag) {
        PostGridItem item = new PostGridItem();
        item.name = tag.getName();
        item.displayName = tag.getDisplayName();
        item.description = tag.getDescription();
        item.annotatedText = tag.getAnnotatedText();
        item.textAnnotations = tag.getTextAnnotations();
        item.logoHash = tag.getLogoHash();
        item.logoDestinationUrl = tag.getLogoDestinationUrl();
        item.backgroundHash = tag.getBackgroundHash();
        item.accentColor = tag.getAccentColor();
        item.totalItems = tag.getTotalItems();
        item.followers = tag.getFollowers();
        item.promoted = tag.isPromoted();
        item.logoTransformationType = LogoTransformationType.CIRCLE;
        // A fresh FollowViewModel seeded with the tag's following flag replaces the default one.
        item.followViewModel = new FollowViewModel(tag.isFollowing());
        return item;
    }

    public static PostGridItem create(Folder folder) {
        PostGridItem item = new PostGridItem();
        item.name = folder.getName();
        // The folder's name fills both names; description stays null, so getAnnotatedText returns
        // null for folders.
        item.displayName = folder.getName();
        item.logoHash = folder.getCoverHash();
        item.accountId = folder.getAccountId();
        item.isPrivate = folder.getIsPrivate();
        // Folders hide the post count; totalItems stays 0.
        item.postCountVisible = false;
        item.logoTransformationType = LogoTransformationType.FOLDER;
        return item;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    /** The description with its annotations (links, mentions) when it came from a tag. */
    @Override
    public CharSequence getAnnotatedText() {
        // Falls back to the plain description when no annotated text is set, e.g. for a Builder
        // item, where both are null, so the result is null.
        return annotatedText != null ? annotatedText : description;
    }

    @Override
    public void setAnnotatedText(CharSequence text) {
        // Replaces what getAnnotatedText returns; passing null brings back the description.
        annotatedText = text;
    }

    /** The tag description's annotations (links, mentions, hashtags); null for folders. */
    @Override
    public TextAnnotation getTextAnnotations() {
        // Not written to the parcel either, so a copy read from a parcel returns null here.
        return textAnnotations;
    }

    public String getLogoHash() {
        return logoHash;
    }

    public String getLogoDestinationUrl() {
        return logoDestinationUrl;
    }

    public String getBackgroundHash() {
        return backgroundHash;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getDefaultLogoColorRes() {
        return defaultLogoColorRes;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getFollowers() {
        return followers;
    }

    public int getAccountId() {
        return accountId;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isPostCountVisible() {
        return postCountVisible;
    }

    public LogoTransformationType getLogoTransformationType() {
        return logoTransformationType;
    }

    public FollowViewModel getFollowViewModel() {
        return followViewModel;
    }

    public static class Builder {
        /**
         * Each Builder fills one item in place and build returns that same object, so a setter
         * called after build changes the item already returned.
         */
        private final PostGridItem item = new PostGridItem();

        public Builder name(String name) {
            item.name = name;
            return this;
        }

        public Builder displayName(String displayName) {
            item.displayName = displayName;
            return this;
        }

        public Builder totalItems(int totalItems) {
            item.totalItems = totalItems;
            return this;
        }

        public Builder followers(int followers) {
            item.followers = followers;
            return this;
        }

        /**
         * Fields without a Builder setter keep their defaults: post count visible, no logo cut, a
         * default FollowViewModel.
         */
        public PostGridItem build() {
            return item;
        }
    }

    /**
     * Any field added on one side must go to the same position on the other, or every later read
     * takes the wrong value.
     */
    protected PostGridItem(Parcel in) {
        name = in.readString();
        displayName = in.readString();
        description = in.readString();
        logoHash = in.readString();
        logoDestinationUrl = in.readString();
        backgroundHash = in.readString();
        backgroundResource = in.readInt();
        defaultLogoColorRes = in.readInt();
        accentColor = in.readInt();
        totalItems = in.readInt();
        followers = in.readInt();
        accountId = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        promoted = in.readByte() != 0;
        isPrivate = in.readByte() != 0;
        postCountVisible = in.readByte() != 0;
        // The int is the ordinal written by writeToParcel; values()[ordinal] turns it back, e.g. 2
        // gives CIRCLE.
        logoTransformationType = LogoTransformationType.values()[in.readInt()];
        followViewModel = in.readParcelable(FollowViewModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The annotated text is not written; after a round trip the plain description stands for it.
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(logoHash);
        dest.writeString(logoDestinationUrl);
        dest.writeString(backgroundHash);
        dest.writeInt(backgroundResource);
        dest.writeInt(defaultLogoColorRes);
        dest.writeInt(accentColor);
        dest.writeInt(totalItems);
        dest.writeInt(followers);
        dest.writeInt(accountId);
        dest.writeByte((byte) (promoted ? 1 : 0));
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (postCountVisible ? 1 : 0));
        dest.writeInt(logoTransformationType.ordinal());
        dest.writeParcelable(followViewModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the creator through this public static CREATOR field; it rebuilds items with
     * the Parcel constructor.
     */
    public static final Creator<PostGridItem> CREATOR = new Creator<PostGridItem>() {
        @Override
        public PostGridItem createFromParcel(Parcel in) {
            return new PostGridItem(in);
        }

        @Override
        public PostGridItem[] newArray(int size) {
            return new PostGridItem[size];
        }
    };
}
