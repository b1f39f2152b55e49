/*
 * Immutable value holder that implements TopicViewModel with seven fields and can round-trip
 * through an Android Parcel. The main constructor rejects null for each of the five reference
 * fields. The Parcel constructor delegates to it, so unparceled instances follow the same rule.
 * writeToParcel writes the fields in declaration order and the Parcel constructor reads them back
 * in that same order, so changing one side without the other breaks restoring. equals and hashCode
 * both cover all seven fields.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.gallery.GallerySection;

final class AutoParcel_TopicViewModel extends TopicViewModel {

    private final String name;
    private final String description;
    private final String hash;
    private final boolean isEphemeral;
    private final boolean isHero;
    private final String heroImageUrl;
    private final GallerySection gallerySection;

    AutoParcel_TopicViewModel(
            String name,
            String description,
            String hash,
            boolean isEphemeral,
            boolean isHero,
            String heroImageUrl,
            GallerySection gallerySection) {
        // Each reference field is checked before it is assigned; the two booleans need no check.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (hash == null) {
            throw new NullPointerException("Null hash");
        }
        this.hash = hash;
        this.isEphemeral = isEphemeral;
        this.isHero = isHero;
        if (heroImageUrl == null) {
            throw new NullPointerException("Null heroImageUrl");
        }
        this.heroImageUrl = heroImageUrl;
        if (gallerySection == null) {
            throw new NullPointerException("Null gallerySection");
        }
        this.gallerySection = gallerySection;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String hash() {
        return hash;
    }

    @Override
    public boolean isEphemeral() {
        return isEphemeral;
    }

    @Override
    public boolean isHero() {
        return isHero;
    }

    @Override
    public String heroImageUrl() {
        return heroImageUrl;
    }

    @Override
    public GallerySection gallerySection() {
        return gallerySection;
    }

    @Override
    public String toString() {
        return "TopicViewModel{"
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "hash=" + hash + ", "
                + "isEphemeral=" + isEphemeral + ", "
                + "isHero=" + isHero + ", "
                + "heroImageUrl=" + heroImageUrl + ", "
                + "gallerySection=" + gallerySection
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TopicViewModel, not only this class, and compares through its accessors, so
        // a different implementation holding equal values counts as equal.
        if (o instanceof TopicViewModel) {
            TopicViewModel that = (TopicViewModel) o;
            return name.equals(that.name())
                    && description.equals(that.description())
                    && hash.equals(that.hash())
                    && isEphemeral == that.isEphemeral()
                    && isHero == that.isHero()
                    && heroImageUrl.equals(that.heroImageUrl())
                    && gallerySection.equals(that.gallerySection());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR mixing with the prime 1000003: after the first multiply h is 1000003,
        // which is then XORed with the name's hash, and the same two steps repeat for each field
        // in turn. Booleans contribute 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= hash.hashCode();
        h *= 1000003;
        h ^= isEphemeral ? 1231 : 1237;
        h *= 1000003;
        h ^= isHero ? 1231 : 1237;
        h *= 1000003;
        h ^= heroImageUrl.hashCode();
        h *= 1000003;
        h ^= gallerySection.hashCode();
        return h;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR, which the platform
     * uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoParcel_TopicViewModel> CREATOR =
            new Parcelable.Creator<AutoParcel_TopicViewModel>() {
        @Override
        public AutoParcel_TopicViewModel createFromParcel(Parcel in) {
            return new AutoParcel_TopicViewModel(in);
        }

        @Override
        public AutoParcel_TopicViewModel[] newArray(int size) {
            return new AutoParcel_TopicViewModel[size];
        }
    };

    /**
     * Class loader handed to every readValue call for resolving the class of each stored value.
     */
    private static final ClassLoader CL = AutoParcel_TopicViewModel.class.getClassLoader();

    /**
     * Reads in exactly the order writeToParcel writes, with the two Boolean reads unboxed into the
     * boolean parameters; the values then go through the main constructor's null checks.
     */
    AutoParcel_TopicViewModel(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (GallerySection) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type so that readValue can restore it; the order
        // here must match the Parcel constructor.
        dest.writeValue(name());
        dest.writeValue(description());
        dest.writeValue(hash());
        dest.writeValue(isEphemeral());
        dest.writeValue(isHero());
        dest.writeValue(heroImageUrl());
        dest.writeValue(gallerySection());
    }

}
