/*
 * Extends the shared folder list adapter with an "all folders" header row and alphabetical
 * ordering. setItems sorts a copy before passing it to the parent, and addItems appends to the
 * current list then goes through setItems, so later pages are sorted too. addHeader inserts a
 * marker object at position 1; getItemViewType maps it to VIEW_TYPE_ALL_FOLDERS_HEADER,
 * onCreateViewHolder inflates a fixed layout for it, and nothing is bound to it.
 */
package com.fenbelio.mobile.favoritefolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserFavoriteFolderListAdapter<T> extends FavoriteFolderListAdapter<T> {

    // View type of the all folders header
    protected static final int VIEW_TYPE_ALL_FOLDERS_HEADER = -2;

    public UserFavoriteFolderListAdapter(FavoriteFolderListAdapter.Presenter presenter, @Nullable List<T> items) {
        super(presenter, items);
    }

    @Override
    public void addItems(List<T> items) {
        // A null page is ignored, leaving the list and the loading indicator unchanged.
        if (items == null) {
            return;
        }
        // The current items are copied, so the new list is built apart from the adapter's live
        // one.
        List<T> newItems = new ArrayList<>(this.items);
        newItems.addAll(items);
        // The indicator is removed before the list is replaced.
        removeLoadingIndicator();
        setItems(newItems);
    }

    /**
     * An empty marker; only its type matters, and addHeader casts it to T unchecked.
     */
    private static class AllFoldersHeader {
    }

    @Override
    public int getItemViewType(int position) {
        // The header check must come first, since the parent's view types do not know this marker.
        if (items.get(position) instanceof AllFoldersHeader) {
            return VIEW_TYPE_ALL_FOLDERS_HEADER;
        }else return super.getItemViewType(position);
    }

    private static class AllFoldersViewHolder extends RecyclerView.ViewHolder {

        public AllFoldersViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllFoldersViewHolder) {
            // The header has nothing to bind
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context parentContext = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parentContext);

        // The header layout is inflated without attaching; every other view type is left to the
        // parent.
        if (viewType == VIEW_TYPE_ALL_FOLDERS_HEADER) {
            return new AllFoldersViewHolder(inflater.inflate(R.layout.view_favorite_folder_list_all_header, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public void addHeader() {
        // Needs at least two items; the marker goes into the live list at index 1 and only that
        // insert is notified.
        if (items.size() > 1) {
            items.add(1, (T) new AllFoldersHeader());
            notifyItemInserted(1);
        }
    }

    @Override
    public void setItems(@Nullable List<T> items) {
        if (items == null) {
            return;
        }
        //sort alphabetically
        List<T> sortedItems = new ArrayList<>(items);
        // Only two FAVORITE_FOLDER view models are ordered by name; every other pair compares as
        // equal.
        Collections.sort(sortedItems, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                if (a instanceof FolderViewModel && b instanceof FolderViewModel) {
                    FolderViewModel folder1 = (FolderViewModel) a;
                    FolderViewModel folder2 = (FolderViewModel) b;
                    if (folder1.getViewType() == FolderPickerItem.ViewType.FAVORITE_FOLDER && folder2.getViewType() == FolderPickerItem.ViewType.FAVORITE_FOLDER) {
                        String s1 = folder1.getName();
                        String s2 = folder2.getName();
                        // String.compareTo is case-sensitive: "Zoo" sorts before "apple" because
                        // 'Z' (90) is less than 'a' (97).
                        return s1.compareTo(s2);
                    }
                }
                return 0;
            }
        });
        // The sorted copy is what the parent receives; the caller's list is left in its original
        // order.
        super.setItems(sortedItems);

    }
}
