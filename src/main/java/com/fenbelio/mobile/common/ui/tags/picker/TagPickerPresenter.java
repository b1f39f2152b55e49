/*
 * Turns the data source's map from header type to item list into one flat list for the grid and
 * delivers it to a single weakly held listener. The flat order is fixed: featured items without a
 * header, then the galleries header and its items, then the tags header and its items.
 * fetchDefaultTags first tries the data source's map that is available immediately. It falls back
 * to the data source's observable fetch, whose subscription is registered through addDisposable.
 * Results are dropped whenever the listener has been garbage collected.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Handles fetching data for displaying hashtags as recommendations.
 */
public class TagPickerPresenter extends BasePresenter {

    public interface TagDataListener {
        void onTagsListFetched(List<Object> hashTags);

        void onTagsListFetchFailed();
    }

    private TagPickerDataSource dataSource;

    // WeakRef to the listener.
    private WeakReference<TagDataListener> listenerRef;

    public TagPickerPresenter(TagPickerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns null for a null or empty map. For example, {FEATURED:[a], TAGS:[b, c]} becomes [a,
     * TAGS, b, c], and GALLERIES is skipped because it is absent.
     */
    private List<Object> convertMapToList(
            Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> tagPickerMap,
            boolean fromSearch) {

        // Check for empty or null
        if (tagPickerMap == null || tagPickerMap.isEmpty()) {
            return null;
        }

        List<Object> convertedList = new ArrayList<>();

        if (tagPickerMap.containsKey(TagPickerAdapter.HeaderType.FEATURED)) {
            convertedList.addAll(tagPickerMap.get(TagPickerAdapter.HeaderType.FEATURED));
        }

        // The header is added only with a non-empty list, so a section never appears as a header
        // with nothing under it.
        if (tagPickerMap.containsKey(TagPickerAdapter.HeaderType.GALLERIES)
                && !ListUtils.isEmpty(tagPickerMap.get(TagPickerAdapter.HeaderType.GALLERIES))) {
            convertedList.add(TagPickerAdapter.HeaderType.GALLERIES);
            convertedList.addAll(tagPickerMap.get(TagPickerAdapter.HeaderType.GALLERIES));
        }

        if (tagPickerMap.containsKey(TagPickerAdapter.HeaderType.TAGS)
                && !ListUtils.isEmpty(tagPickerMap.get(TagPickerAdapter.HeaderType.TAGS))) {
            convertedList.add(TagPickerAdapter.HeaderType.TAGS);
            convertedList.addAll(tagPickerMap.get(TagPickerAdapter.HeaderType.TAGS));
        }

        return convertedList;
    }

    public void fetchDefaultTags(boolean fromSearch) {
        List<Object> tagsList = convertMapToList(dataSource.getTagPickerMap(), fromSearch);

        // The immediate result is used only when it is non-empty and the listener is still alive.
        // In every other case the method goes on to the observable fetch.
        if (!ListUtils.isEmpty(tagsList)) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onTagsListFetched(tagsList);
                return;
            }
        }

        // The chain converts each emitted map and routes the result to the listener's success or
        // failure callback.
        addDisposable(dataSource.fetchDefaultTags()
                .flatMap(new Function<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> apply(Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> tagPickerMap) {
                        // Observable.just in RxJava 3 rejects null, so an empty or null map makes
                        // this mapper throw. That error reaches the failure consumer instead of
                        // onTagsListFetched.
                        return Observable.just(convertMapToList(tagPickerMap, fromSearch));
                    }
                }).subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> tagList) {
                        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                            listenerRef.get().onTagsListFetched(tagList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                            listenerRef.get().onTagsListFetchFailed();
                        }
                    }
                }));
    }

    /**
     * Each call replaces the previous listener, and only one is held at a time.
     */
    public void setTagPickerDataListener(TagDataListener listener) {
        listenerRef = new WeakReference<>(listener);
    }
}
