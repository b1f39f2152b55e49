/*
 * Turns a map of header type to row models into one flat list of header markers and row models and
 * sends it to a weakly held listener. fetchDefaultTags first converts the data source's current
 * map; if that gives a non-empty list and the listener is still reachable, it delivers the list at
 * once. Otherwise it converts the result of dataSource.fetchDefaultTags the same way and delivers
 * it, or reports failure, through callbacks registered with addPresenterSubscription. Call
 * setTagPickerDataListener before fetching, because results are only delivered when the weak
 * reference still holds a listener.
 */
package com.fenbelio.mobile.tags.picker;

import com.fenbelio.mobile.mvp.BasePresenter;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m.c.b_2;
import m.c.o_2;
import m.j_2;

public class TagPickerPresenter extends BasePresenter {
    private TagPickerDataSource dataSource;
    /**
     * Held weakly so that this presenter does not keep the listener alive; every delivery checks
     * isWeakRefSafe before calling get.
     */
    private WeakReference<TagPickerPresenter.TagDataListener> listenerRef;

    public TagPickerPresenter(TagPickerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Featured rows come first with no header; then galleries and tags are each preceded by their
     * HeaderType marker, and a section whose list is empty is left out with its header. Example:
     * {FEATURED:[f1], TAGS:[t1,t2]} gives [f1, TAGS, t1, t2]. A null or empty map gives null, not
     * an empty list.
     */
    private List<Object> convertMapToList(Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> map, boolean fromSearch) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        List<Object> items = new ArrayList<>();
        if (map.containsKey(TagPickerAdapter.HeaderType.FEATURED)) {
            items.addAll(map.get(TagPickerAdapter.HeaderType.FEATURED));
        }

        if (map.containsKey(TagPickerAdapter.HeaderType.GALLERIES) && !ListUtils.isEmpty(map.get(TagPickerAdapter.HeaderType.GALLERIES))) {
            items.add(TagPickerAdapter.HeaderType.GALLERIES);
            items.addAll(map.get(TagPickerAdapter.HeaderType.GALLERIES));
        }

        if (map.containsKey(TagPickerAdapter.HeaderType.TAGS) && !ListUtils.isEmpty(map.get(TagPickerAdapter.HeaderType.TAGS))) {
            items.add(TagPickerAdapter.HeaderType.TAGS);
            items.addAll(map.get(TagPickerAdapter.HeaderType.TAGS));
        }

        return items;
    }

    public void fetchDefaultTags(final boolean fromSearch) {
        List<Object> items = convertMapToList(dataSource.getTagPickerMap(), fromSearch);
        // Both conditions must hold for the synchronous path; a usable cached list with no
        // reachable listener still falls through to the fetch.
        if (!ListUtils.isEmpty(items) && WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onTagsListFetched(items);
        } else {
            final j_2<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>> fetch = dataSource.fetchDefaultTags();

            addPresenterSubscription(fetch
                    .flatMap(new o_2<Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>>, j_2<List<Object>>>() {
                        @Override
                        public j_2<List<Object>> call(Map<TagPickerAdapter.HeaderType, List<TagPickerItemViewModel>> map) {
                            // The same conversion is applied to fetched data, so both paths
                            // produce the same ordering and headers; a null or empty map yields a
                            // null list here.
                            List<Object> itemList = convertMapToList(map, fromSearch);
                            return j_2.just(itemList);
                        }
                    })
                    .subscribe(new b_2<List<Object>>() {
                        @Override
                        public void call(List<Object> objects) {
                            // The listener may have been collected while the fetch was running, so
                            // the reference is checked again at delivery time.
                            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                                listenerRef.get().onTagsListFetched(objects);
                            }
                        }
                    }, new b_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors from the fetch or the conversion arrive here and are reported
                            // as onTagsListFetchFailed without the Throwable.
                            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                                listenerRef.get().onTagsListFetchFailed();
                            }
                        }
                    }));
        }
    }

    /**
     * Replaces any earlier listener, and the new one receives results from later callbacks,
     * including those of a fetch already running.
     */
    public void setTagPickerDataListener(TagPickerPresenter.TagDataListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public interface TagDataListener {
        void onTagsListFetched(List<Object> items);
        void onTagsListFetchFailed();
    }
}
