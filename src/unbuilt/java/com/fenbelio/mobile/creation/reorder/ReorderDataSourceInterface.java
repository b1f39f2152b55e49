package com.fenbelio.mobile.creation.reorder;

import com.fenbelio.mobile.creation.upload.UploadItemModel;

import io.reactivex.l;
import io.reactivex.u_2;

import java.util.List;

/**
 * Supplies the upload items to reorder and persists the reordered list.
 */
public interface ReorderDataSourceInterface {
    u_2<List<UploadItemModel>> fetchUploadItems();

    l<List<UploadItemModel>> saveChanges(List<UploadItemModel> items);
}
