/*
 * Feeds folder picker rows to a RecyclerView and can keep a loading row at the end of the list for
 * paging. The loading row is a private marker object cast to T. getItemViewType maps that marker
 * to -1 and each folder item to its ViewType int, and binding the marker asks the presenter to
 * load more. addItems removes the marker before the base class update and appends it again
 * afterwards, and setItems appends it after the base update, so the marker sits last.
 * setLoadingIndicator decides whether the marker may appear at all.
 */
package com.fenbelio.mobile.profile.favorites.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;

import java.util.List;

public class FavoriteFolderListAdapter<T> extends BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    public interface Presenter<T extends FolderPickerItem> extends FolderPickerViewHolder.Presenter<T> {
        void loadMoreFoldersIntoPicker();
    }

    public FavoriteFolderListAdapter() {
        this(null, null);
    }

    public FavoriteFolderListAdapter(Presenter presenter, @Nullable List<T> items) {
        super(items);

        this.presenter = presenter;
        // The loading row starts out allowed, so the first setItems or addItems appends one.
        neverShowLoadingIndicator = false;
    }

    private static class LoadingIndicator {}
    private static class LoadingIndicatorViewHolder extends RecyclerView.ViewHolder {
        public LoadingIndicatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final int VIEW_TYPE_LOADING_INDICATOR = -1;
    private Presenter presenter;
    private boolean neverShowLoadingIndicator;

    /**
     * Only the last slot is checked, because maybeAddLoadingIndicator appends the marker at the
     * end; an empty list has no marker.
     */
    private boolean hasLoadingIndicator() {
        final int size = items.size();
        return size > 0 && items.get(size - 1) instanceof LoadingIndicator;
    }

    private void maybeAddLoadingIndicator() {
        if (!neverShowLoadingIndicator && !hasLoadingIndicator()) {
            // Unchecked cast: the marker is stored in the List<T> although it is not a T, and
            // instanceof tells it apart later.
            items.add((T)new LoadingIndicator());
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public void addItems(List<T> requestedItems) {
        // Taking the marker out first keeps the new folders from landing after it;
        // maybeAddLoadingIndicator then puts it back at the new end.
        removeLoadingIndicator();
        super.addItems(requestedItems);
        maybeAddLoadingIndicator();
    }

    @Override
    public int getItemViewType(int index) {
        T item = items.get(index);
        if (item instanceof FolderPickerItem) {
            return ((FolderPickerItem) item).getViewType().viewType;
        }

        // Anything that is not a FolderPickerItem is the marker. Its type -1 makes
        // onCreateViewHolder inflate the progress bar layout.
        return VIEW_TYPE_LOADING_INDICATOR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FolderPickerViewHolder) {
            ((FolderPickerViewHolder) holder).bind((FolderPickerItem) items.get(position));
        } else {
            // The loading row is bound when it scrolls into view, and that is the signal to
            // request the next page of folders.
            if(presenter != null) {
                presenter.loadMoreFoldersIntoPicker();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if(viewType == VIEW_TYPE_LOADING_INDICATOR) {
            return new LoadingIndicatorViewHolder(
                    layoutInflater.inflate(R.layout.progress_bar_generic_layout, parent, false)
            );
        }

        return new FolderPickerViewHolder(
                layoutInflater.inflate(R.layout.folder_list_item, parent, false),
                presenter
        );
    }

    protected void removeLoadingIndicator() {
        if (hasLoadingIndicator()) {
            int loadingIndicatorIndex = items.size() - 1;
            items.remove(loadingIndicatorIndex);
            notifyItemRemoved(loadingIndicatorIndex);
        }
    }

    @Override
    public void setItems(@Nullable List<T> requestedItems) {
        super.setItems(requestedItems);
        // The marker is appended after the base class replaces the items, so a fresh list ends
        // with the loading row unless it has been turned off.
        maybeAddLoadingIndicator();
    }


    public void setLoadingIndicator(boolean shouldLoadingIndicatorBeShown) {
        if (shouldLoadingIndicatorBeShown) {
            neverShowLoadingIndicator = false;
            maybeAddLoadingIndicator();
        } else {
            // The flag is set before the removal, so later addItems or setItems calls do not bring
            // the row back until it is enabled again.
            neverShowLoadingIndicator = true;
            removeLoadingIndicator();
        }
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }
}
