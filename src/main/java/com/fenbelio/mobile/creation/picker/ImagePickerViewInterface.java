/*
 * Declares the callbacks the presenter uses to reach the picker view: back-press handling and
 * delivery of loaded folder and image lists.
 */
package com.fenbelio.mobile.creation.picker;

import com.fenbelio.mobile.util.MediaStoreBucket;

import java.util.List;

public interface ImagePickerViewInterface {

    boolean maybeConsumeBackPress();
    void onImageFolderListLoaded(List<MediaStoreBucket> bucketList);
    void onImageListLoaded(String folderName, List<?> imageList);

}
