/*
 * Describes one topic for the topic picker as a Parcelable value, including the gallery section it
 * opens. create builds each instance as an AutoParcel_TopicViewModel, and the Parcelable contract
 * lets a topic be stored in a Bundle or Intent.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.os.Parcelable;

import com.fenbelio.mobile.gallery.GallerySection;

public abstract class TopicViewModel implements Parcelable {
    public static TopicViewModel create(String hash, String name, String description, boolean isHero,
            boolean isEphemeral, String heroImageUrl, GallerySection gallerySection) {

        // A missing heroImageUrl becomes an empty string.
        heroImageUrl = heroImageUrl == null ? "" : heroImageUrl;
        // Values are passed on in the order declared here, so the accessors below must match these
        // positions.
        return new AutoParcel_TopicViewModel(hash, name, description, isHero, isEphemeral, heroImageUrl, gallerySection);
    }

    public abstract String hash();

    public abstract String name();

    public abstract String description();

    public abstract boolean isHero();

    public abstract boolean isEphemeral();

    public abstract String heroImageUrl();

    public abstract GallerySection gallerySection();
}
