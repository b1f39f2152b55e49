package com.fenbelio.mobile.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A PagerAdapter whose pages are plain views (written from its subclasses: the profile, search and
 * post detail pagers). createView builds the page for a position; the adapter adds it to the
 * container, keeps it in viewMap (by position, weakly) so events can be sent to it, and keeps each
 * page's view state across its destruction and across the pager's saved state.
 *
 * @param <V> the type of the pages; each one is a View
 */
public abstract class StateSavingPagerAdapter<V> extends PagerAdapter {

    private static final String KEY_VIEW_STATES = "view_states";

    protected final Map<Integer, WeakReference<V>> viewMap = new HashMap<>();

    private SparseArray<SparseArray<Parcelable>> viewStates = new SparseArray<>();

    protected abstract V createView(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V page = createView(container, position);
        View view = (View) page;
        SparseArray<Parcelable> state = viewStates.get(position);
        if (state != null) {
            view.restoreHierarchyState(state);
        }
        container.addView(view);
        viewMap.put(position, new WeakReference<>(page));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        saveViewState(position, view);
        viewMap.remove(position);
        container.removeView(view);
    }

    private void saveViewState(int position, View view) {
        SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);
        viewStates.put(position, state);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        for (Map.Entry<Integer, WeakReference<V>> entry : viewMap.entrySet()) {
            V page = entry.getValue().get();
            if (page != null) {
                saveViewState(entry.getKey(), (View) page);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(KEY_VIEW_STATES, toParcelables(viewStates));
        return bundle;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            SparseArray<Parcelable> saved = bundle.getSparseParcelableArray(KEY_VIEW_STATES);
            viewStates = new SparseArray<>();
            if (saved != null) {
                for (int i = 0; i < saved.size(); i++) {
                    Bundle page = (Bundle) saved.valueAt(i);
                    page.setClassLoader(loader);
                    viewStates.put(saved.keyAt(i), page.getSparseParcelableArray(KEY_VIEW_STATES));
                }
            }
        }
    }

    private static SparseArray<Parcelable> toParcelables(SparseArray<SparseArray<Parcelable>> states) {
        SparseArray<Parcelable> out = new SparseArray<>();
        for (int i = 0; i < states.size(); i++) {
            Bundle page = new Bundle();
            page.putSparseParcelableArray(KEY_VIEW_STATES, states.valueAt(i));
            out.put(states.keyAt(i), page);
        }
        return out;
    }
}
