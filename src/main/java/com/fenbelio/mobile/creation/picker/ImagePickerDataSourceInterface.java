package com.fenbelio.mobile.creation.picker;

import com.fenbelio.mobile.util.MediaStoreBucket;
import com.fenbelio.mobile.util.MediaStoreImage;

import java.util.List;

import rx.Observable;

/**
 * Supplies the picker's folder list and each folder's image list, both wrapped in Observable.
 */
public interface ImagePickerDataSourceInterface {

    /**
     * Query for the list of media folders
     */
    Observable<List<MediaStoreBucket>> requestFolderList();

    /**
     * Query for all image items belonging to the given folder
     */
    Observable<List<MediaStoreImage>> requestImageList(String bucketName);

}
