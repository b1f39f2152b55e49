package com.fenbelio.mobile.gallery.topicpicker;

import android.support.v7.app.AppCompatActivity;

import com.fenbelio.mobile.gallery.GallerySection;

/**
 * Interface to represent the hosting activity with sufficient information to manage selection of a {@link TopicViewModel}.
 */
public interface TopicPickerHost {
    /**
     * Gets the section that represents the user's selected section.
     */
    GallerySection getGallerySection();

    /**
     * Gets the activity that the topic picker will interact with to inflate the topic picker into.
     *
     * @return the hosting activity.
     */
    AppCompatActivity getActivity();

    /**
     * Callback reporting the selected section.
     *
     * @param selectedSection the selected section.
     */
    void onSectionSelected(GallerySection selectedSection);
}
