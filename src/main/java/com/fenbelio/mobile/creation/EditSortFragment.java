/*
 * Shows the images queued in the current local album as a vertical list so the user can reorder
 * and remove them, then writes the result back to the upload_queue table when leaving.
 * onCreateView builds the toolbar with a Done item and starts loadUploadItemsFromDb. That query
 * fetches the album's rows that are not flagged deleted, in albumorder, and turns each into an
 * ImageUploadItem. It records each item's row id in mIdMap and hands the list to EditSortAdapter.
 * Removals only hide an item behind an undo snackbar. Both Done and back run onBackPressed, which
 * calls onDoneEditing to save the new order and delete the rows the adapter no longer lists, and
 * then pops the back stack.
 */
package com.fenbelio.mobile.creation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.squareup.sqlbrite3.BriteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Fragment to reorder and modify images in a deck.
 */
public class EditSortFragment extends Fragment implements ActionMenuView.OnMenuItemClickListener, OnBackPressedListener {
    private Toolbar mToolbar;
    /**
     * At most one undo snackbar is live at a time: a new delete dismisses the previous one, and so
     * does onBackPressed.
     */
    private Snackbar mUndoDeleteSnackbar;
    /**
     * Null until the database query delivers rows, and again after onDestroyView; onDoneEditing
     * and the undo action check it before use.
     */
    EditSortAdapter mAdapter;
    RecyclerView mRecyclerView;
    /**
     * onDoneEditing uses the ids from the adapter's id list as indices into this list.
     */
    ArrayList<ImageUploadItem> mItemList;

    // When reordering, this is used to keep the image's id from the db even when the current
    // list's order changes
    HashMap<ImageUploadItem, Long> mIdMap;

    /**
     * Disposed in onDestroyView, so a late query result is not delivered after the view is gone.
     */
    private Disposable dbSubscription;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public EditSortFragment() {
    }

    public static EditSortFragment newInstance() {
        return new EditSortFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        // apply toolbar to the fragment
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Makes this toolbar the activity's action bar with an up arrow. The cast requires the
        // host to be an AppCompatActivity.
        mToolbar.setBackgroundResource(R.color.imgur_GREY);
        mToolbar.setTitle(getString(R.string.generic_edit_order));
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Add the "Done" menuitem to the end of the toolbar
        ActionMenuView leftMenu = new ActionMenuView(getActivity());
        Menu menu = leftMenu.getMenu();
        getActivity().getMenuInflater().inflate(R.menu.menu_done, menu);
        leftMenu.setOnMenuItemClickListener(this);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        // setMarginEnd only exists from API 17, so older versions fall back to a plain right
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.toolbar_menu_margin));
        }
        else {
            //noinspection deprecation
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_menu_margin);
        }
        // Gravity.END in the layout params pins the Done menu to the trailing edge of the toolbar.
        mToolbar.addView(leftMenu, params);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.items_grid);
        // The list's own size does not depend on its contents, so RecyclerView can skip a full
        // relayout when items move.
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Empty placeholders keep these fields non-null until the asynchronous load replaces both
        // of them.
        mItemList = new ArrayList<>();
        mIdMap = new HashMap<>();
        loadUploadItemsFromDb();
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = false;
        // Only the Done item is handled, by the same path as back, so the saving runs through a
        // single route; any other item returns false.
        switch (item.getItemId()) {
            case R.id.menu_item_done:
                onBackPressed();
                result = true;
                break;
        }
        return result;
    }

    /**
     * Performs the necessary steps for modifying the order of images when the user is done
     * reordering.
     */
    private void onDoneEditing() {
        // Before the load has built an adapter there is nothing to save, so the method does
        // nothing; after onDestroyView the null adapter also makes it a no-op. Example: rows 10,
        // 11 and 12 load at indices 0, 1 and 2, and getIdList returns [2, 0]. Row 12 gets
        // albumorder 0 and row 10 gets 1, both leave mIdMap, and row 11 is passed to deleteImages.
        if (mAdapter != null) {
            ArrayList<Integer> ids = mAdapter.getIdList();
            int order = 0;
            BriteDatabase db = ImgurApplication.component().briteDatabase();
            for (Integer id : ids) {
                // Every image remaining in mIdMap was deleted in this session, so we don't need
                // to bother updating the order when saving.
                ImageUploadItem item = mItemList.get(id);
                Long dbId = mIdMap.get(item);
                if (dbId == null) {
                    // Already saved by an earlier call to this method.
                    continue;
                }
                ContentValues values = new ContentValues();
                // order only advances for rows that are actually written, so the saved orders run
                // 0, 1, 2 and so on with no gaps.
                values.put("albumorder", order++);
                db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=" + dbId);
                // Removing each written item means whatever is left in the map after the loop is
                // the set of rows the adapter no longer lists.
                mIdMap.remove(item);
            }
            // At this point in processing, mIdMap only contains ImageUploadItems that were
            // deleted from this deck, so delete them from the db.
            if (mIdMap.size() > 0) {
                // The values are copied into a new list because the map is cleared right after the
                // hand-off.
                ArrayList<Long> idList = new ArrayList(mIdMap.values());
                ((ComposeActivity) getActivity()).deleteImages(idList);
                // Clearing keeps a second call from deleting the same rows again.
                mIdMap.clear();
            }
        }
    }

    /**
     * Displays an Undo notification that removes the image from view but doesn't remove it from
     * the database until editing is done. This way the image never flashes.
     * @param position Position within mItemList.
     */
    public void onDeleteItem(final int id, final int position) {
        // dismiss() ends the old snackbar with a manual event rather than a swipe, so its callback
        // does not trigger a back navigation.
        if (mUndoDeleteSnackbar != null && mUndoDeleteSnackbar.isShown()) {
            mUndoDeleteSnackbar.dismiss();
        }
        // Shown for 6000 ms. The id and position are captured so that Undo can hand exactly this
        // removal back to the adapter.
        mUndoDeleteSnackbar = Snackbar.make(getView(), R.string.quick_message_deleted, 6000)
                .setActionTextColor(getResources().getColor(R.color.imgur_AFF_ACCENT))
                .setAction(R.string.generic_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdapter != null) {
                            mAdapter.undoDelete(id, position);
                        }
                    }
                }).setCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // Only a swipe-away while the adapter is empty leaves the screen.
                                // A timeout, an Undo tap or a manual dismiss keeps the user here.
                                if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE
                                        && mAdapter != null
                                        && mAdapter.getItemCount() == 0) {
                                    // Go back if there are no more items to edit
                                    onBackPressed();
                                }
                            }
                        }
                );
        mUndoDeleteSnackbar.show();
        generateAnalyticsEventUploadAlbEditMinus();
    }


    @Override
    public void onDestroyView() {
        // The subscription is disposed before the fields are nulled, so the query callback cannot
        // rebuild the list on a destroyed view.
        RxUtils.safeDispose(dbSubscription);
        mRecyclerView = null;
        mAdapter = null;
        mToolbar = null;
        mIdMap = null;
        mItemList = null;
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Closing the snackbar first ends the undo window. Its manual dismiss event keeps the
        // swipe check in the callback from calling back into this method.
        if (mUndoDeleteSnackbar != null && mUndoDeleteSnackbar.isShown()) {
            mUndoDeleteSnackbar.dismiss();
        }
        // The order is saved before popping, while mAdapter and mIdMap still exist.
        onDoneEditing();
        safePopBackStack();
        // Always returns true after popping the back stack itself.
        return true;
    }

    final void safePopBackStack() {
        // getFragmentManager() is null once the fragment is detached, and then nothing is popped.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    private void generateAnalyticsEventUploadAlbEditMinus() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadAlbEditMinus");
    }

    private void loadUploadItemsFromDb() {
        // Integer.decode runs synchronously in onCreateView and throws NumberFormatException if
        // the current local album id is not a number.
        From sql = new Select().from(UploadItemModel.class)
                .where("localalbumid=?",
                        Integer.decode(UploadUtils.getCurrentLocalAlbumId()))
                .where("deleted=?", 0)
                .orderBy("albumorder ASC");

        // firstOrError keeps only the first result, so this fragment's own albumorder updates do
        // not re-run the load and rebuild the list. The query runs on the io scheduler and its
        // result is delivered on the main thread.
        dbSubscription = Observable.fromPublisher(ImgurApplication.component().briteDatabase()
                .createQuery("upload_queue", sql.toSql(), sql.getArguments())
                .mapToList(UploadItemModel.MAPPER)
                .firstOrError()
                .toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadItemModel>>() {
                    @Override
                    public void accept(List<UploadItemModel> uploadItemIds) {
                        // Nothing to edit when the current album has no remaining images.
                        if (uploadItemIds.isEmpty()) {
                            safePopBackStack();
                        } else {
                            // Fresh collections are built in the query's albumorder, and each item
                            // is tied to its database row id for onDoneEditing.
                            mItemList = new ArrayList<>();
                            mIdMap = new HashMap<>();
                            for (UploadItemModel uploadItemModel : uploadItemIds) {
                                ImageUploadItem item = new ImageUploadItem();
                                item.setImageUri(uploadItemModel.localUri);
                                item.setTitle(uploadItemModel.title);
                                item.setDescription(uploadItemModel.description);
                                mItemList.add(item);
                                mIdMap.put(item, uploadItemModel.getId());
                            }

                            mAdapter = new EditSortAdapter(mRecyclerView, EditSortFragment.this, mItemList);
                            // The view may already be gone by the time results arrive, so the
                            // adapter is only attached when the RecyclerView still exists.
                            if (mRecyclerView != null) {
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a failed query the error is reported on the root view and the screen
                        // closes.
                        Snackbar.make(getView().getRootView(), getString(R.string.generic_error), Snackbar.LENGTH_LONG).show();
                        safePopBackStack();
                    }
                });
    }
}
