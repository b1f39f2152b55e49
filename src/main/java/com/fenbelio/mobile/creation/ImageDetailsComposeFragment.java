/*
 * Edits the title and description of a single upload_queue row, whose _id is passed in the
 * fragment arguments. onCreateView sets up the toolbar and Done item, then loads the row once to
 * fill both fields. The text shown after that load is kept as the original values. onPause writes
 * the current text back to the row, with empty text stored as NULL, but only once the load has
 * finished. On back, the current text is compared with the originals to decide between posting an
 * ImageDetailsUpdatedEvent and logging a cancel event.
 */
package com.fenbelio.mobile.creation;

import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.squareup.sqlbrite3.BriteDatabase;

import android.database.sqlite.SQLiteDatabase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ImageDetailsComposeFragment extends Fragment implements ActionMenuView.OnMenuItemClickListener, OnBackPressedListener {
    /**
     * Bundle key under which newInstance stores the row id.
     */
    private static final String ARG_IMAGE_ID = "com.fenbelio.mobile.creation.ARG_IMAGE_ID";
    /**
     * _id of the upload_queue row that is both loaded and updated.
     */
    private long mImageId;
    EditText mTitleEditText;
    EditText mDescriptionEditText;
    /**
     * Null until the load completes. updateImageDetails and isTitleOrDescriptionModified both
     * check this.
     */
    String mOriginalTitle;
    String mOriginalDescription;
    private Disposable dbSubscription;

    public ImageDetailsComposeFragment() {

    }

    /**
     * The id travels in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static ImageDetailsComposeFragment newInstance(long imageId) {
        ImageDetailsComposeFragment fragment = new ImageDetailsComposeFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_IMAGE_ID, imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance, which sets the arguments.
        mImageId = getArguments().getLong(ARG_IMAGE_ID);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.menu_item_done:
                // Done goes through the activity's back handling instead of popping directly.
                getActivity().onBackPressed();
                result = true;
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_details_compose, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.imgur_GREY);
        toolbar.setTitle(getString(R.string.image_details_compose_toolbar_text));

        // Apply toolbar to the fragment
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Add the "Done" menuitem to the end of the toolbar
        ActionMenuView leftMenu = new ActionMenuView(getActivity());
        Menu menu = leftMenu.getMenu();
        getActivity().getMenuInflater().inflate(R.menu.menu_done, menu);
        leftMenu.setOnMenuItemClickListener(this);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.toolbar_menu_margin));
        }
        else {
            //noinspection deprecation
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_menu_margin);
        }
        toolbar.addView(leftMenu, params);

        // Set up views in fragment
        mTitleEditText = (EditText) view.findViewById(R.id.compose_item_title_edittext);
        mDescriptionEditText = (EditText) view.findViewById(R.id.compose_item_description_edittext);

        loadInitialImageDetailsFromDb();
        return view;
    }

    private void loadInitialImageDetailsFromDb() {
        // The query by _id gives one row, and take(1) stops listening so the fragment's own
        // saves do not reload the fields.
        dbSubscription = UploadObservables.queryDbForItem(String.valueOf(mImageId))
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadItemModel>() {
                    @Override
                    public void accept(UploadItemModel uploadItemModel) {
                        // Empty database values leave a field untouched instead of setting blank
                        // text.
                        if (!TextUtils.isEmpty(uploadItemModel.title)) {
                            mTitleEditText.setText(uploadItemModel.title);
                        }
                        if (!TextUtils.isEmpty(uploadItemModel.description)) {
                            mDescriptionEditText.setText(uploadItemModel.description);
                        }
                        // Puts the cursor at the end of the title and asks for the soft keyboard.
                        mTitleEditText.setSelection(mTitleEditText.length());
                        InputMethodUtils.showSoftInput(mTitleEditText, InputMethodManager.SHOW_IMPLICIT);
                        // The originals are read back from the fields, so a NULL column becomes ""
                        // and matches an untouched field.
                        mOriginalTitle = mTitleEditText.getText().toString();
                        mOriginalDescription = mDescriptionEditText.getText().toString();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a failed load the error is shown and the back stack is popped when a
                        // FragmentManager is still available.
                        Snackbar.make(getView().getRootView(), getString(R.string.generic_error), Snackbar.LENGTH_LONG).show();
                        FragmentManager fragmentManager = getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late load from writing into nulled EditTexts.
        RxUtils.safeDispose(dbSubscription);
        mTitleEditText = null;
        mDescriptionEditText = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration lasts from onResume to the matching unregister in onPause.
        BusProvider.register(this);
    }

    @Override
    public void onPause() {
        // Details are saved on every pause, while the EditTexts still exist, so leaving the screen
        // or sending the app to the background keeps the edits.
        updateImageDetails();
        InputMethodUtils.hideSoftInput(mTitleEditText);
        BusProvider.unregister(this);
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Unchanged text only logs a cancel. Changed text posts the update event on the bus and
        // logs an edit. Returns false in both cases.
        if (!isTitleOrDescriptionModified()) {
            generateAnalyticsEventUploadAddDetCancel();
        } else {
            BusProvider.getInstance().post(new ImageDetailsComposeActivity.ImageDetailsUpdatedEvent());
            generateAnalyticsEventUploadEditDets();
        }
        return false;
    }

    /**
     * @return True if the title or description was edited by the user, false otherwise.
     */
    private boolean isTitleOrDescriptionModified() {
        // Before the load has finished, the fields count as modified.
        if (mOriginalTitle == null || mOriginalDescription == null) {
            return true;
        }
        String title = mTitleEditText.getText().toString();
        String desc = mDescriptionEditText.getText().toString();
        // Example: with originals "Cat" and "", typing "Cats" into the title makes this true,
        // while clearing and retyping "Cat" keeps it false.
        return !title.equals(mOriginalTitle) || !desc.equals(mOriginalDescription);
    }

    private void updateImageDetails() {
        // Until the load has filled the fields there is nothing loaded to save over the row.
        if (mOriginalTitle == null || mOriginalDescription == null) {
            return;
        }
        String title = mTitleEditText.getText().toString();
        String description = mDescriptionEditText.getText().toString();
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        ContentValues values = new ContentValues();
        // Empty text is stored as NULL, so the load's isEmpty check treats a cleared field the
        // same as one never set.
        values.put("title", TextUtils.isEmpty(title) ? null : title);
        values.put("description", TextUtils.isEmpty(description) ? null : description);
        // The row is matched only by its _id. The conflict flag leaves SQLite's default conflict
        // handling in place.
        db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=" + mImageId);
    }

    private void generateAnalyticsEventUploadAddDetCheck() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadAddDetCheck");
    }


    private void generateAnalyticsEventUploadAddDetCancel() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadAddDetCancel");
    }

    private void generateAnalyticsEventUploadEditDets() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("uploadEditDets");
    }
}
