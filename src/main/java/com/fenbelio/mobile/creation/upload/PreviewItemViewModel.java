/*
 * Holds the editable state of one upload preview item: database row id, local album id, local URI,
 * title, description and video trim window. MapUploadItemsToViewModels turns loaded
 * UploadItemModel lists into these models through the private Builder. trim records the new window
 * and then starts the video trim job from UploadObservables on database-read schedulers. One
 * overload reports the outcome to the caller's observer and the other ignores it.
 */
package com.fenbelio.mobile.creation.upload;

import androidx.core.util.Pair;

import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * The view model representing one of the items in the upload preview
 */
public class PreviewItemViewModel {

    /**
     * Maps each upload item to a preview model in the same order. An empty list gives an empty
     * result, still wrapped by Observable.just. Trim times keep their (-1, -1) default.
     */
    public static class MapUploadItemsToViewModels implements Function<List<UploadItemModel>, Observable<List<PreviewItemViewModel>>> {
        @Override
        public Observable<List<PreviewItemViewModel>> apply(List<UploadItemModel> uploadItems) {
            List<PreviewItemViewModel> previewItems = new ArrayList<>();
            for (UploadItemModel itemModel : uploadItems) {
                PreviewItemViewModel previewItem = new PreviewItemViewModel.Builder()
                        .dbColumnId(itemModel.getId())
                        .localAlbumId(itemModel.localAlbumId)
                        .localUri(itemModel.localUri)
                        .title(itemModel.title)
                        .description(itemModel.description)
                        .build();
                previewItems.add(previewItem);
            }
            return Observable.just(previewItems);
        }
    }

    /**
     * Builder to assist in building the preview item view model
     */
    private static class Builder {

        /**
         * The builder fills this single instance directly, and build returns it as it is, so
         * setter calls after build change the model already returned. Use a fresh Builder for each
         * item.
         */
        private PreviewItemViewModel previewItemViewModel;

        public Builder() {
            this.previewItemViewModel = new PreviewItemViewModel();
        }

        public Builder localUri(String uri) {
            this.previewItemViewModel.localUri = uri;
            return this;
        }

        public Builder dbColumnId(Long columnId) {
            this.previewItemViewModel.dbColumnId = columnId;
            return this;
        }

        public Builder localAlbumId(int localAlbumId) {
            this.previewItemViewModel.localAlbumId = localAlbumId;
            return this;
        }

        public Builder title(String title) {
            this.previewItemViewModel.title = title;
            return this;
        }

        public Builder description(String description) {
            this.previewItemViewModel.description = description;
            return this;
        }

        public PreviewItemViewModel build() {
            return this.previewItemViewModel;
        }
    }

    private String localUri;

    private Long dbColumnId;

    private int localAlbumId;

    private String title;

    private String description;

    /**
     * (-1, -1) means no trim has been set. The builder never changes it, so mapped models start
     * untrimmed.
     */
    private Pair<Long, Long> trimTimes = new Pair<>(-1L, -1L);

    // private constructor so we are sure we always use the builder
    private PreviewItemViewModel() {}

    /**
     * Copies the id, album, URI, title and description but not trimTimes, so the copy starts at
     * (-1, -1) whatever the source's window is.
     */
    public PreviewItemViewModel(PreviewItemViewModel itemModel) {
        this.dbColumnId = itemModel.getDbColumnId();
        this.localAlbumId = itemModel.getLocalAlbumId();
        this.localUri = itemModel.getLocalUri();
        this.title = itemModel.getTitle();
        this.description = itemModel.getDescription();
    }

    public void trim(long startMillis, long endMillis, boolean exactSeek,
                     DisposableObserver<Boolean> callback) {
        // The window is stored before the job starts and stays set even if the trim later fails.
        trimTimes = new Pair<>(startMillis, endMillis);
        // The row to trim is identified by the string form of dbColumnId.
        UploadObservables.trimVideo(String.valueOf(dbColumnId), startMillis, endMillis,
                exactSeek)
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(callback);
    }

    /**
     * Same as the observer overload, but both the success value and any error are discarded.
     */
    public void trim(long startMillis, long endMillis, boolean exactSeek) {
        trimTimes = new Pair<>(startMillis, endMillis);
        UploadObservables.trimVideo(String.valueOf(dbColumnId), startMillis, endMillis,
                exactSeek)
                .compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(success -> { }, error -> { });
    }

    public Long getDbColumnId() {
        return dbColumnId;
    }

    public String getDescription() {
        return description;
    }

    public int getLocalAlbumId() {
        return localAlbumId;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getTitle() {
        return title;
    }

    public Pair<Long, Long> getTrimTimes() {
        return trimTimes;
    }

    /**
     * Package-level way to set the window without starting a trim job, unlike trim.
     */
    void initTrimTime(long startMillis, long endMillis) {
        this.trimTimes = new Pair<>(startMillis, endMillis);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    protected void setTrimTimes(Pair<Long, Long> trimTimes) {
        this.trimTimes = trimTimes;
    }
}
