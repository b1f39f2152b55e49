/*
 * Abstracts upload-item storage for the reorder screen: a one-shot fetch of the album's items, and
 * a save that emits the saved list.
 */
package com.fenbelio.mobile.creation.reorder;

import com.fenbelio.mobile.creation.upload.UploadItemModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ReorderDataSourceInterface {
    Single<List<UploadItemModel>> fetchUploadItems();

    Observable<List<UploadItemModel>> saveChanges(List<UploadItemModel> items);
}
