/*
 * Shows a user's favorite folders either as a vertical RecyclerView list or as an empty-state
 * view, switching between them as the displayed child of a view animator. The list, its adapter
 * and the presenter that handles folder actions are fixed at construction. Callers then set or
 * append folders and control the paging footer. Two flags, user-data loading and loading stopped,
 * together decide whether that footer shows. The sort, detail and refresh tab callbacks do nothing
 * here.
 */
package com.fenbelio.mobile.profile.favorites.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.databinding.ViewProfileEmptyBinding;
import com.fenbelio.mobile.profile.ProfilePagerAdapter;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.List;

public class ProfileFoldersView extends BetterViewAnimator implements ProfilePagerAdapter.ProfileTabView {

    @NonNull
    private final Presenter presenter;

    /**
     * Narrows the adapter's presenter to FolderViewModel items.
     */
    public interface Presenter extends FavoriteFolderListAdapter.Presenter<FolderViewModel> {}

    private RecyclerView folderList;
    private FavoriteFolderListAdapter<FolderViewModel> folderAdapter;
    private boolean isUserDataLoading;
    /**
     * Set by disableLoadingFooter once paging should end and cleared by setInitialData; while it
     * is set, the footer stays hidden.
     */
    private boolean isLoadingStopped;

    public ProfileFoldersView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs,
                              @NonNull final Presenter presenter,
                              final boolean isUserDataLoading) {
        super(context, attrs);
        this.presenter = presenter;
        this.isUserDataLoading = isUserDataLoading;

        inflate(context, R.layout.view_profile_folders, this);
        folderList = (RecyclerView) findViewById(R.id.folders_list);
        folderAdapter = new FavoriteFolderListAdapter<>(presenter, null);
        folderList.setAdapter(folderAdapter);
        folderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void appendFolders(final List<FolderViewModel> folders) {
        folderAdapter.addItems(folders);
    }

    void disableLoadingFooter() {
        isLoadingStopped = true;
        folderAdapter.setLoadingIndicator(false);
    }

    @Override
    public void fetchFreshData() { }

    @Override
    public int getCurrentSortType() {
        return 0;
    }

    @Nullable
    public FolderPickerViewHolder getFolderViewHolder(@NonNull FolderViewModel folder) {
        // indexOf relies on FolderViewModel equality, and the list index is used as the adapter
        // position. Null comes back when the folder is absent or its row is not laid out, for
        // example off-screen.
        final int indexOfFolder = folderAdapter.getItems().indexOf(folder);
        if (indexOfFolder < 0) return null;
        return (FolderPickerViewHolder) folderList.findViewHolderForAdapterPosition(indexOfFolder);
    }

    @Override
    public List<String> getSortTypes() {
        return null;
    }

    @Override
    public void notifyUserDataLoading(boolean isUserDataLoading) {
        // Returning on an unchanged value keeps repeated calls from touching the footer. When
        // loading turns false and paging is still open, the footer shows; with isLoadingStopped
        // set, it stays hidden.
        if (this.isUserDataLoading == isUserDataLoading) return;
        this.isUserDataLoading = isUserDataLoading;
        folderAdapter.setLoadingIndicator(!isUserDataLoading && !isLoadingStopped);
    }

    @Override
    public void onReturnFromDetail(String hash, int position, boolean deleted) { }

    @Override
    public void onReturnFromFolderEdit() { }

    @Override
    public void onSortTypeChanged(int sortType) { }

    public void setInitialData(final List<FolderViewModel> folders) {
        // A fresh first page means more pages may follow, so paging is re-enabled.
        isLoadingStopped = false;

        // only show the "Loading..." sign IF we're not still downloading user data
        folderAdapter.setLoadingIndicator(!isUserDataLoading);
        folderAdapter.setItems(folders);
        // Switching to the list replaces any empty state shown before.
        setDisplayedChildId(R.id.folders_list);
    }

    public void showEmptyState() {
        final ViewProfileEmptyBinding emptyViewBinding = ViewStubUtils.INSTANCE.getOrInflateAndBind(this, R.id.profile_no_content_empty_view_stub,
                R.id.profile_no_content_empty_view, ViewProfileEmptyBinding::bind);
        emptyViewBinding.emptyText.setText(getResources().getString(R.string.profile_no_folders_message));
        // The empty view appears by making its root the displayed child.
        setDisplayedChildId(emptyViewBinding.getRoot().getId());
    }

}
