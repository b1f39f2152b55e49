/*
 * Shows the device's images in a grid for picking several at once and hands the chosen URIs to the
 * hosting activity. onCreateView builds the toolbar, its action menu, the grid and its adapter,
 * and creates the thumbnail task, running it at once only if read-storage permission is already
 * granted; otherwise onResume asks for permission once and starts the still-pending task later.
 * The task fills mImageUriList and the adapter, grid taps record a 1-based pick order in
 * mSelectedItems keyed by grid position, and continue maps those positions back to URIs.
 * onDestroyView cancels the task before dropping the views.
 */
package com.fenbelio.mobile.creation;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;


import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PhotoGalleryFragment extends Fragment implements ActionMenuView.OnMenuItemClickListener, OnBackPressedListener {

    public static PhotoGalleryFragment newInstance() {
        return new PhotoGalleryFragment();
    }

    PhotoAdapter mPhotoAdapter;
    GridView mGridView;

    /**
     * Filled by the thumbnail task in query order, so index i is the URI for grid position i.
     */
    ArrayList<Uri> mImageUriList = new ArrayList<>();
    /**
     * Grid position to 1-based pick order; insertion order matches pick order, which both the
     * renumbering and the continue list depend on.
     */
    LinkedHashMap<Integer, Integer> mSelectedItems = new LinkedHashMap<>();

    private PhotoGalleryFragment$GetThumbnailsDataStringTask mThumbTask;
    private Toolbar mToolbar;
    private Menu mMenu;
    /**
     * Keeps onResume from asking for permission more than once per view.
     */
    private boolean requestedPermission;

    @Override
    public void onDestroyView() {
        // Cancelling before the adapter is nulled matters: progress updates still queued for the
        // UI thread check isCancelled and skip the adapter.
        mThumbTask.cancel(false);
        mThumbTask = null;
        mMenu = null;
        mPhotoAdapter = null;
        mToolbar = null;
        mGridView = null;
        mSelectedItems.clear();
        mImageUriList.clear();
        // Reset so a new view asks for permission again if it is still missing.
        requestedPermission = false;
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean rtrn = false;
        switch (item.getItemId()) {
            case R.id.menu_item_continue:
                ArrayList<Uri> selectedItems = new ArrayList<>();
                for (Integer position : mSelectedItems.keySet()) {
                    // A selected position can be past the URIs loaded so far, so it is skipped
                    // rather than read out of bounds.
                    if (position < mImageUriList.size()) {
                        selectedItems.add(mImageUriList.get(position));
                    }
                }
                ((ImagesChosenListener) getActivity()).onImagesChosen(selectedItems, ImageUploadSource.GALLERY);
                generateAnalyticsEventUploadGallRollCon();
                rtrn = true;
                break;
        }
        // True only for the continue item; other ids report the click as unhandled.
        return rtrn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation_gallery, container, false);

        mGridView = (GridView) view.findViewById(R.id.creation_gallery_grid);

        mToolbar = (Toolbar)view.findViewById(R.id.imgur_toolbar);
        mToolbar.setBackgroundResource(R.color.black_transparent);
        mToolbar.setTitle(getString(R.string.creation_gallery_choose_items_menu_title));
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ActionMenuView actionMenu = new ActionMenuView(getActivity());
        mMenu = actionMenu.getMenu();
        getActivity().getMenuInflater().inflate(R.menu.creation_upload_menu, mMenu);
        // Continue stays hidden until something is selected; updateActionItems shows it.
        mMenu.findItem(R.id.menu_item_continue).setVisible(false);
        actionMenu.setOnMenuItemClickListener(this);
        mToolbar.addView(actionMenu, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));

        mPhotoAdapter = new PhotoAdapter(this);
        mGridView.setAdapter(mPhotoAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mSelectedItems.containsKey(position)) {
                    // A new pick gets the next number, e.g. with two items picked it gets 3.
                    mSelectedItems.put(position, mSelectedItems.size() + 1);
                } else {
                    mSelectedItems.remove(position);
                    int firstVisible = mGridView.getFirstVisiblePosition();
                    int lastVisible = mGridView.getLastVisiblePosition();
                    int j = 0;
                    // Renumbers the remaining picks 1..n in pick order, e.g. {5:1, 9:2, 2:3} with
                    // 9 removed becomes {5:1, 2:2}; put on an existing key keeps LinkedHashMap's
                    // order and is not a structural change, so iterating keySet does not fail.
                    for (Integer k : mSelectedItems.keySet()) {
                        mSelectedItems.put(k, j + 1);

                        if (k >= firstVisible && k <= lastVisible) {
                            // Child views cover only the visible cells, so the child index is the
                            // position minus the first visible position.
                            View gridImageView = mGridView.getChildAt(k - firstVisible);
                            PhotoAdapter.ViewHolder viewHolder = (PhotoAdapter.ViewHolder) gridImageView.getTag();
                            viewHolder.selectedText.setText(String.valueOf(j + 1));
                        }
                        j++;
                    }
                }
                mPhotoAdapter.itemSelected(view, position);
                updateActionItems();
            }
        });

        // Created here but run only once permission is granted, either now or from onResume.
        mThumbTask = new PhotoGalleryFragment$GetThumbnailsDataStringTask(this);
        if (hasReadStoragePermissions()) {
            mThumbTask.execute();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasReadStoragePermissions()) {
            if (!requestedPermission) {
                requestedPermission = true;
                CreationPermissionsBaseActivityPermissionsDispatcher.loadPhotoGalleryFragmentWithCheck((CreationPermissionsBaseActivity) getActivity());
            }
        } else if (mThumbTask != null && mThumbTask.getStatus() == AsyncTask.Status.PENDING) {
            // An AsyncTask can run only once, so it is started only while still PENDING.
            mThumbTask.execute();
        }
    }

    /**
     * Swaps the continue item with the placeholder item depending on whether anything is selected.
     */
    final void updateActionItems() {
        if (!mSelectedItems.isEmpty()) {
            mMenu.findItem(R.id.menu_item_continue).setVisible(true);
            mMenu.findItem(R.id.empty_menu_item).setVisible(false);
        } else {
            mMenu.findItem(R.id.menu_item_continue).setVisible(false);
            mMenu.findItem(R.id.empty_menu_item).setVisible(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        generateAnalyticsEventUploadGallRollCancel();
        return false;
    }

    /**
     * String.valueOf gets a boxed Integer here, so an unselected position yields the text "null".
     */
    public String getSelectedOrderNum(int pos) {
        return String.valueOf(mSelectedItems.get(pos));
    }

    private void generateAnalyticsEventUploadGallRollCon() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadGallRollCon");
    }

    private void generateAnalyticsEventUploadGallRollCancel() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadGallRollCancel");
    }

    private boolean hasReadStoragePermissions() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }
}
