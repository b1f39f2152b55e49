package com.fenbelio.mobile.creation.picker;

import com.fenbelio.mobile.util.MediaStoreBucket;
import com.fenbelio.mobile.util.MediaStoreImage;

import java.util.List;

import m.j_2;

/**
 * Supplies the picker's folder list and each folder's image list, both wrapped in j_2.
 */
public interface ImagePickerDataSourceInterface {

    /**
     * Query for the list of media folders
     */
    j_2<List<MediaStoreBucket>> requestFolderList();

    /**
     * Query for all image items belonging to the given folder
     */
    j_2<List<MediaStoreImage>> requestImageList(String bucketName);

}
