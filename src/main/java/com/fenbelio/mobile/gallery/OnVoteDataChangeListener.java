/*
 * Callback that receives an image id and whether that image is now upvoted.
 */
package com.fenbelio.mobile.gallery;

import android.support.annotation.NonNull;

public interface OnVoteDataChangeListener {

    public void onVoteDataChange(@NonNull String imageId, boolean upvoted);
}
