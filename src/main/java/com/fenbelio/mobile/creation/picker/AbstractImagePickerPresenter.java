/*
 * Declares what an image picker presenter must offer its view: loading the folder list and the
 * images of one named folder, tracking selection by position, and reacting to the camera and next
 * buttons. setPickerView supplies the view that receives results. It holds no state of its own.
 */
package com.fenbelio.mobile.creation.picker;

import android.content.Context;

import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.gallery.PostGridItem;

import java.util.List;

public abstract class AbstractImagePickerPresenter extends BasePresenter {

    public abstract void setPickerView(ImagePickerViewInterface view);

    public abstract void loadImages(String folderName);

    public abstract void loadImageFolders();

    public abstract int getSelectedImageIndex(int position);

    public abstract void onImageToggled(int position);

    public abstract boolean isImageSelected(int position);

    public abstract boolean isAnythingSelected();

    public abstract void onCameraActionClicked(Context context, boolean canTakePictures);

    public abstract void onNextButtonClicked(Context context, List<Object> images);

    public abstract void setNumPreselectedItems(int numPreselectedItems, PostGridItem selectedItem);

}
