/*
 * Connects the reorder view to the data source. loadReorderItems fetches the album's rows and
 * prepends the title as a header entry off the main thread. It then hands the list to the view on
 * the main thread. saveChanges persists a list and tells the view when it is done. The view is
 * held weakly and every callback checks it first, so results that arrive after the view is gone
 * are dropped.
 */
package com.fenbelio.mobile.creation.reorder;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.creation.upload.UploadItemModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public class ReorderPresenter extends AbstractReorderPresenter {
    private WeakReference<ReorderViewInterface> viewRef;
    private ReorderDataSourceInterface dataSource;
    private String title;

    public ReorderPresenter(ReorderDataSourceInterface dataSource) {
        this.dataSource = dataSource;
    }

    private boolean haveViewRef() {
        return viewRef != null && viewRef.get() != null;
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void loadReorderItems() {
        dataSource.fetchUploadItems()
                .observeOn(Schedulers.computation())
                .map(itemList -> {
                    ArrayList<Object> updatedList = new ArrayList<>(itemList);
                    // add the title of the album as the first item
                    String header = !TextUtils.isEmpty(title) ? title : "No title";
                    updatedList.add(0, header);

                    return updatedList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemList -> {
                    if (haveViewRef()) {
                        viewRef.get().onItemsLoaded(itemList);
                    }
                }, e -> {
                    // A load failure is only logged.
                    Timber.e(e, "Exception thrown requesting upload items");
                });
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean onPresentableBackPressed(Activity activity) {
        // Back handling is delegated to the view; with no view, the press is not consumed.
        if (haveViewRef()) {
            return viewRef.get().maybeConsumeBackPress();
        }

        return false;
    }

    @Override
    public void saveChanges(List<UploadItemModel> items) {
        // Both outcomes call onItemsSaved, so the view finishes its flow even when the save fails;
        // the error is only logged.
        dataSource.saveChanges(items).subscribe(
                ignored -> {
                    if (haveViewRef()) {
                        viewRef.get().onItemsSaved();
                    }
                },
                e -> {
                    Timber.e(e, "Error trying to update upload items");
                    if (haveViewRef()) {
                        viewRef.get().onItemsSaved();
                    }
                }
        );
    }

    @Override
    public void setReorderView(ReorderViewInterface view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void setTitle(String title) {
        this.title  = title;
    }
}
