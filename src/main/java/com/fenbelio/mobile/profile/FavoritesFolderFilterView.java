/*
 * The view inflates the toggle layout into itself, listens to its radio group and maps each
 * checked id to a FilterType before calling the listener. Without a listener, changes are dropped.
 * A listener set later hears only the changes made after it is set.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;

/**
 * The toggle above the profile's favorites (written from ProfileFavoritesView and its presenter):
 * all favorites, the ones in no folder, or the folders. It tells its listener the type chosen.
 */
public class FavoritesFolderFilterView extends FrameLayout {

    public enum FilterType {
        ALL_FAVORITES, UNORGANIZED, FOLDERS
    }

    private OnSelectionChangedListener selectionChangedListener;

    public FavoritesFolderFilterView(@NonNull Context context) {
        this(context, null);
    }

    public FavoritesFolderFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_toggle_favorites_filter, this);
        RadioGroup radioGroup = findViewById(R.id.radiogroup_favorites_filter_type);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (selectionChangedListener != null) {
                // Only the folders and unorganized ids are matched; any other id, including -1
                // when the group is cleared, is reported as ALL_FAVORITES.
                selectionChangedListener.onSelectionChanged(checkedId == R.id.radio_favorites_folders ? FilterType.FOLDERS
                        : checkedId == R.id.radio_favorites_unorganized ? FilterType.UNORGANIZED : FilterType.ALL_FAVORITES);
            }
        });
    }

    /**
     * Passing null stops the reports.
     */
    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener onSelectionChangedListener) {
        this.selectionChangedListener = onSelectionChangedListener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(FilterType type);
    }
}
