/*
 * Callback that receives the chosen image URIs along with their upload source.
 */
package com.fenbelio.mobile.creation;

import android.net.Uri;

import java.util.List;

public interface ImagesChosenListener {
    public void onImagesChosen(List<Uri> imagePathList, ImageUploadSource source);
}
