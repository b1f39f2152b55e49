package com.fenbelio.mobile.profile;

import android.net.Uri;

/**
 * Defines behavior for items that can be displayed by the
 * {@link ProfileSubmissionsArrayAdapter}.
 */
public interface ProfileSubmissionItem {

    /**
     * The favorites grid passes this to launchGalleryInsideActivity when an item is clicked.
     */
    String getId();

    long getDatetime();

    String getTitle();

    /**
     * Picks the public or unlisted label when the adapter shows labels.
     */
    boolean isInPublicGallery();

    boolean isAlbum();

    long getProfileSubmissionImageHeight();

    long getProfileSubmissionImageWidth();

    Uri getProfileSubmissionThumbnailUri();

    boolean isAnimated();

    String getAccount_url();

}
