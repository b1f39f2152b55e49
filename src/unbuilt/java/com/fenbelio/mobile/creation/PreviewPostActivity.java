/*
 * Runs the screen where a user previews and edits a new post before uploading it. Images from
 * share intents or the in-app picker are inserted as rows in the upload_queue table under the
 * current local album id, and a live query on that table refills the list, with the post info
 * model always at position 0 ahead of the image rows. Title, topic, visibility and mature settings
 * live in uploadInfoViewModel, while edited descriptions gather in updatedItemModels until
 * savePostItemsMeta writes them back. Uploading posts a ConfirmUploadEvent and marks the album
 * committed; cancelling cancels its uploads and deletes its uploaded images; both set
 * saveItemsToDb to false before finishing.
 */
package com.fenbelio.mobile.creation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.creation.picker.ImagePickerActivity;
import com.fenbelio.mobile.creation.reorder.ReorderActivity;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.creation.upload.events.AddImageUploadsEvent;
import com.fenbelio.mobile.creation.upload.events.ConfirmUploadEvent;
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.view.RippleFrameLayout;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.a.b.a_2;
import rx.c.b_2;
import rx.c.g_2;
import rx.c.h;
import rx.k;
import rx.x;

/**
 * The activity is its own listener for the adapter delegates, the topic picker and the options
 * menu, so every row and overlay event lands in the callbacks below.
 */
public class PreviewPostActivity extends ImgurBaseActivity
        implements PostInfoAdapterDelegate.UploadInfoChangeListener,
        PostItemAdapterDelegate.DescChangeListener,
        TopicListAdapter.TopicClickListener,
        UploadOptionsMenuView.UploadOptionsClickListener {

    private static final String EXTRA_IMAGE_URI_LIST = "com.fenbelio.mobile.compose.EXTRA_IMAGE_URI_LIST";
    /**
     * The upload source travels as an enum name string and is read back with
     * ImageUploadSource.valueOf, which throws IllegalArgumentException for a name the enum lacks.
     */
    private static final String EXTRA_IMAGE_UPLOAD_SOURCE = "com.fenbelio.mobile.compose.EXTRA_IMAGE_UPLOAD_SOURCE";

    /**
     * Caps how often the public-upload prompt appears: a stored count of 0 shows it and stores 1,
     * a count of 1 shows it and stores 2, and a count of 2 never shows it again.
     */
    private static final int MAX_PUBLIC_UPLOAD_PROMPTS = 2;

    @BindView(R.id.post_items_rv) RecyclerView postItemsRv;
    @BindView(R.id.upload_action_tv) TextView uploadActionTv;
    @BindView(R.id.ripple_fl) RippleFrameLayout rippleFl;
    @BindView(R.id.add_items_fab) FloatingActionButton addItemsFab;

    PostItemsAdapter postItemsAdapter;
    UploadInfoViewModel uploadInfoViewModel;

    private TopicPickerView topicPickerView;
    private UploadOptionsMenuView uploadOptionsMenuView;

    /**
     * Description edits keyed by image hash; null until the first edit, and a second edit of the
     * same image replaces the first entry.
     */
    private Map<String, UploadItemModel> updatedItemModels;
    /**
     * Next albumorder value to assign; it starts from the number of undeleted rows already in the
     * album, so new images go after them.
     */
    private int numPostItems;
    private x fetchImagesSub;
    /**
     * Replaced on every addImages call; both subscriptions are released in onDestroy.
     */
    private x saveImagesSub;

    /**
     * If set to false when the screen is paused, we will not save item models
     * to the database. While false, fetched items are also not pushed to the adapter.
     */
    boolean saveItemsToDb = true;

    /**
     * imageUris may be null, in which case the started screen adds no images. The slide transition
     * is applied only when the caller is an Activity.
     */
    public static void start(Context context, @Nullable ArrayList<Uri> imageUris, String uploadSource) {
        Intent startIntent = new Intent(context, PreviewPostActivity.class);
        startIntent.putParcelableArrayListExtra(EXTRA_IMAGE_URI_LIST, imageUris);
        startIntent.putExtra(EXTRA_IMAGE_UPLOAD_SOURCE, uploadSource);
        context.startActivity(startIntent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.rise_from_bottom_half);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_preview);

        // remove the title so we don't show the default toolbar title.
        setTitle("");

        if (uploadInfoViewModel == null) {
            uploadInfoViewModel = new UploadInfoViewModel();
        }

        // Logged-out users always start with a private post.
        if (!ImgurAuthorization.getInstance().isLoggedIn()) {
            uploadInfoViewModel.setPrivatePost(true);
        }

        // Album setup and intent handling run only on a fresh launch, so a recreated activity does
        // not insert the same images a second time.
        if (savedInstanceState == null) {
            // A committed or cancelled post gets a new album id and an empty count; otherwise the
            // unfinished post is resumed and its undeleted items are counted synchronously.
            if (UploadUtils.isCurrentPostCommittedOrCancelled()) {
                UploadUtils.generateNewLocalAlbumId();
                numPostItems = 0;
            } else {
                try {
                    // continue the unfinished post; if its items can't be read, start a fresh one.
                    List<UploadItemModel> items = UploadObservables.getUndeletedItemsForLocalAlbumId(UploadUtils.getCurrentLocalAlbumId()).toBlocking().a();
                    numPostItems = items.size();
                } catch (Exception e) {
                    UploadUtils.generateNewLocalAlbumId();
                    numPostItems = 0;
                }
            }

            UploadTaskService.start();

            handleStartIntent(getIntent());
        }

        // The adapter starts with no items; the query subscription in setupPostItems fills it.
        postItemsAdapter = new PostItemsAdapter(null, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        postItemsRv.setLayoutManager(layoutManager);
        postItemsRv.addItemDecoration(new GridSpacingItemDecoration((int) getResources().getDimension(R.dimen.compose_post_item_spacing)));
        postItemsRv.setAdapter(postItemsAdapter);

        // Same rule as updateUploadActionState: a public post with an empty title starts with the
        // ripple off, while a private post starts with it on whatever the title.
        boolean initialRippleState = uploadInfoViewModel.isPrivatePost() || !TextUtils.isEmpty(uploadInfoViewModel.getTitle());
        rippleFl.setRippleStateImmediate(initialRippleState);
        uploadActionTv.setText(uploadInfoViewModel.isPrivatePost() ? R.string.compose_post_complete : R.string.compose_post_upload);

        setupPostItems();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStartIntent(intent);
    }

    /**
     * Handles three cases: a single shared image, several shared images, and the app's own start
     * intent carrying EXTRA_IMAGE_URI_LIST.
     */
    private void handleStartIntent(Intent startIntent) {
        String action = startIntent.getAction();
        String type = startIntent.getType();

        // Any MIME type with the image/ prefix matches, for example image/png or image/jpeg.
        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            addImages(Collections.singletonList((Uri) startIntent.getParcelableExtra(Intent.EXTRA_STREAM)), ImageUploadSource.THIRD_PARTY_APP);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/")) {
            addImages(startIntent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM), ImageUploadSource.THIRD_PARTY_APP);
        } else {
            ArrayList<Uri> imageUriList = startIntent.getParcelableArrayListExtra(EXTRA_IMAGE_URI_LIST);
            // A missing source extra gives null, which addImages turns into UNKNOWN.
            ImageUploadSource uploadSource = startIntent.hasExtra(EXTRA_IMAGE_UPLOAD_SOURCE) ? ImageUploadSource.valueOf(startIntent.getStringExtra(EXTRA_IMAGE_UPLOAD_SOURCE)) : null;
            if (imageUriList != null) {
                addImages(imageUriList, uploadSource);
            }
        }
    }

    private void setupPostItems() {
        // The query is built inside call(), so the current local album id is read whenever it
        // runs.
        fetchImagesSub = k.defer(new g_2<k<List<UploadItemModel>>>() {

            @Override
            public k<List<UploadItemModel>> call() {
                From fromQuery = new Select()
                        .from(UploadItemModel.class)
                        .where("localalbumid=?", Integer.decode(UploadUtils.getCurrentLocalAlbumId()))
                        .where("deleted=?", 0)
                        .orderBy("albumorder ASC");
                // A SqlBrite query re-runs whenever upload_queue changes through this
                // BriteDatabase, so rows inserted in addImages or marked deleted show up without a
                // manual refresh.
                return ImgurApplication.component()
                        .briteDatabase()
                        .createQuery("upload_queue", fromQuery.toSql(), fromQuery.getArguments())
                        .mapToList(UploadItemModel.MAPPER);
            }
        }).compose(RxUtils.<List<UploadItemModel>>applyDatabaseReadSchedulers())
                .subscribe(new b_2<List<UploadItemModel>>() {
                    @Override
                    public void call(List<UploadItemModel> models) {
                        // After an upload or cancel starts, later results are ignored so the
                        // closing screen is not repopulated.
                        if (saveItemsToDb) {
                            List<Object> modelsWithInfoModel = new ArrayList<Object>(models);
                            // Prepending the info model shifts every image by one: with 3 rows the
                            // adapter holds 4 items and the first image sits at position 1, which
                            // is why the info callbacks use position 0.
                            modelsWithInfoModel.add(0, uploadInfoViewModel);
                            postItemsAdapter.setItems(modelsWithInfoModel);
                        }
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the list keeps whatever it last showed.
                        f.a.a_2.d(throwable, "Exception in fetching images for a new post being created.");
                    }
                });
    }

    private void addImages(List<Uri> imageUris, ImageUploadSource imageUploadSource) {
        if (imageUploadSource == null) {
            imageUploadSource = ImageUploadSource.UNKNOWN;
        }

        BriteDatabase db = ImgurApplication.component().briteDatabase();
        // Each URI gets the next albumorder: with numPostItems at 2, adding three images writes
        // orders 2, 3 and 4 and leaves the count at 5.
        for (Uri imageUri : imageUris) {
            ContentValues values = new ContentValues();
            values.put("localuri", imageUri.toString());
            values.put("localalbumid", Integer.decode(UploadUtils.getCurrentLocalAlbumId()));
            values.put("albumorder", numPostItems);
            // New rows start undeleted and with job state 0.
            values.put("deleted", false);
            values.put("jobstate", 0);
            values.put("initialqueuedate", System.currentTimeMillis());
            values.put("imageuploadsource", imageUploadSource.name());
            db.insert("upload_queue", values);
            numPostItems++;
        }

        // Releases the previous event subscription before replacing it.
        RxUtils.safeUnsubscribe(saveImagesSub);
        saveImagesSub = k.defer(new g_2<k<Object>>() {
            @Override
            public k<Object> call() {
                // Posted once, after all rows are inserted, with the album id so listeners can
                // pick up the new rows.
                BusProvider.getInstance().post(new AddImageUploadsEvent(UploadUtils.getCurrentLocalAlbumId()));
                return k.empty();
            }
        }).subscribeOn(a_2.a())
          .subscribe();
    }

    //region Interface Callbacks

    /**
     * Interface callbacks are ordered by adapter type, then by interface callback.
     *
     * For example, {@link PostInfoAdapterDelegate} events are first, then
     * {@link PostItemAdapterDelegate} events, etc.
     */

    //region Post Info View Callbacks


    @OnClick(R.id.upload_action_tv)
    public void onUploadActionClick() {
        // showPublicUploadPrompt also raises the stored prompt count each time it returns true.
        if (showPublicUploadPrompt()) {
            PreviewPostDialogFragment.newInstance()
                    .setTitle(getString(R.string.compose_post_upload_title))
                    .setText(getString(R.string.compose_post_public_prompt_msg))
                    .setSubtextSsb(getPublicUploadSubtext())
                    .setPositiveActionText(getString(R.string.compose_post_public_prompt_positive))
                    .setNegativeActionText(getString(R.string.action_cancel))
                    .setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            // Confirming the prompt sets the count to the cap so it is not shown
                            // again.
                            ImgurApplication.component().sharedPrefs().edit().putInt(getString(R.string.key_upload_prompts), MAX_PUBLIC_UPLOAD_PROMPTS).apply();
                            startUploadProcess();
                        }
                    })
                    .show(getFragmentManager());
        } else {
            startUploadProcess();
        }
    }

    /**
     * Returns true and counts a showing only for a public post while the stored count is under the
     * cap; private posts never prompt and never add to the count.
     */
    private boolean showPublicUploadPrompt() {
        boolean showPrompt = false;

        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        String promptKey = getString(R.string.key_upload_prompts);
        int numPrompts = prefs.getInt(promptKey, 0);

        if (numPrompts < MAX_PUBLIC_UPLOAD_PROMPTS && !uploadInfoViewModel.isPrivatePost()) {
            prefs.edit().putInt(promptKey, numPrompts + 1).apply();
            showPrompt = true;
        }

        return showPrompt;
    }

    private SpannableStringBuilder getPublicUploadSubtext() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.compose_post_public_prompt_subtext));
        // The drawable replaces the single character from offset 4 up to, not including, offset 5
        // of the subtext.
        ssb.setSpan(new ImageSpan(this, R.drawable.ic_global_16dp), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Descriptions are saved first, while updatedItemModels still holds the edits; the flag is
     * then cleared so the onPause triggered by finish() does not save again and no further query
     * results reach the adapter.
     */
    final void startUploadProcess() {
        savePostItemsMeta();
        saveItemsToDb = false;

        String localAlbumId = UploadUtils.getCurrentLocalAlbumId();
        boolean isPrivate = uploadInfoViewModel.isPrivatePost();
        // The title must be non-null here, since trim() is called on it directly.
        String title = uploadInfoViewModel.getTitle().trim();
        // Private posts send no topic and no ads; logged-out users post anonymously.
        String topic = isPrivate ? null : uploadInfoViewModel.getTopic();
        boolean postAnonymously = !ImgurAuthorization.getInstance().isLoggedIn();
        boolean enableAds = !isPrivate;
        boolean isMatureContent = uploadInfoViewModel.isMaturePost();

        ConfirmUploadEvent confirmUploadEvent = new ConfirmUploadEvent(title, topic, localAlbumId, postAnonymously, enableAds, isMatureContent);
        BusProvider.getInstance().post(confirmUploadEvent);

        // Marks the album committed, so the next fresh launch starts a new album in onCreate.
        UploadUtils.setPostUploadCommitted(localAlbumId);

        Toast.makeText(ImgurApplication.getAppContext(), R.string.compose_post_whale_of_time, Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void onTitleUpdated(int position, String title) {
        // Changing the title re-evaluates whether the upload action is enabled.
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setTitle(title);
            postItemsAdapter.updateItemAtWithoutNotify(position, uploadInfoViewModel);
            updateUploadActionState();
        }
    }

    @Override
    public void onTopicClick(String preselectedTopic, Point point, int pickerArrowOffset) {
        InputMethodUtils.hideSoftInput(postItemsRv);

        // The picker is inflated from its stub on first use only; if inflation fails, the click is
        // dropped.
        if (topicPickerView == null) {
            if (ViewStubUtils.inflate(this, R.id.stub_topic_picker)) {
                topicPickerView = ButterKnife.findById(this, R.id.topic_picker);
                topicPickerView.setTopicSelectionListener(this);
            } else {
                // failed to inflate the topic picker. Nothing to do.
                return;
            }
        }

        topicPickerView.setPreselectedTopic(preselectedTopic);
        topicPickerView.showAt(pickerArrowOffset, point);
    }

    //endregion

    //region TopicPicker Callbacks

    @Override
    public void onTopicSelected(String topic) {
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setTopic(topic);
            // Uses the notifying update so the info row redraws with the new topic.
            postItemsAdapter.updateItemAt(0, uploadInfoViewModel);
        }

        topicPickerView.closeTopicPickerIfOpen();
    }

    //endregion

    //region Post Item Callbacks

    @Override
    public void onDescriptionChanged(int position, String desc) {

        // Only image rows are handled; the info model at position 0 fails the instanceof check and
        // is ignored.
        Object modelAtPos = postItemsAdapter.getItem(position);
        if (modelAtPos != null && modelAtPos instanceof UploadItemModel) {
            UploadItemModel modelToAdd = (UploadItemModel) modelAtPos;
            modelToAdd.description = desc;
            postItemsAdapter.updateItemAtWithoutNotify(position, modelToAdd);

            if (updatedItemModels == null) {
                updatedItemModels = new HashMap<>();
            }
            // Keyed by image hash, so editing one image three times leaves one pending write
            // holding the latest text.
            updatedItemModels.put(modelToAdd.imageHash, modelToAdd);
        }
    }

    //endregion

    //region Bottom Nav Bar Callbacks

    @OnClick(R.id.add_items_fab)
    public void onAddItemClick() {
        ImagePickerActivity.start(this);
    }

    //endregion

    //region Up Button Callbacks

    @OnClick(R.id.up_button)
    public void onUpButtonClick() {
        onBackPressed();
    }

    //endregion

    //region Upload Options Menu Callbacks

    @Override
    public void onMoreOptionsClick(Point revealPoint) {
        InputMethodUtils.hideSoftInput(postItemsRv);

        // Inflated lazily like the topic picker; on failure the click does nothing.
        if (uploadOptionsMenuView == null) {
            if (ViewStubUtils.inflate(this, R.id.stub_upload_options_menu)) {
                uploadOptionsMenuView = ButterKnife.findById(this, R.id.options_menu);
                uploadOptionsMenuView.setUploadOptionsClickListener(this);
            } else {
                // inflate failed. Nothing to do.
                return;
            }
        }

        // The menu reflects the current visibility each time it opens and is revealed at the touch
        // point's y coordinate.
        uploadOptionsMenuView.setPostVisibility(uploadInfoViewModel.isPrivatePost());
        uploadOptionsMenuView.showAt(revealPoint.y, revealPoint);
    }

    @Override
    public void onRearrangeClick() {
        // The current title is passed to the reorder screen, and the menu is closed once that
        // screen is started.
        ReorderActivity.start(this, uploadInfoViewModel.getTitle());
        uploadOptionsMenuView.closeOptionsMenuIfOpen();
    }

    @Override
    public void onMatureCheckChange(boolean isChecked) {
        if (uploadInfoViewModel != null) {
            uploadInfoViewModel.setMaturePost(isChecked);
            postItemsAdapter.updateItemAtWithoutNotify(0, uploadInfoViewModel);
        }
    }

    @Override
    public void onCommunityRulesClick() {
        PreviewPostDialogFragment.newInstance()
                .setText(getString(R.string.indicators_mature_rules))
                .setPositiveActionText(getString(R.string.alert_button_ok))
                .show(getFragmentManager());
    }

    @Override
    public void onToggleVisibility(int position) {
        if (uploadInfoViewModel != null) {

            // changing visibility counts as having seen the public upload prompt; don't show it again.
            ImgurApplication.component().sharedPrefs().edit().putInt(getString(R.string.key_upload_prompts), MAX_PUBLIC_UPLOAD_PROMPTS).apply();

            // Logged-out users see a login prompt instead; visibility toggles only after an
            // account is chosen in showAccountManager.
            if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                PreviewPostDialogFragment.newInstance()
                        .setShowSkip(true)
                        .setShowImgurLogo(true)
                        .setText(getString(R.string.compose_post_login_prompt))
                        .setSubtext(getString(R.string.compose_anonymous_rationale))
                        .setPositiveActionText(getString(R.string.compose_post_login_positive))
                        .setPositiveAction(new Runnable() {
                            @Override
                            public void run() {
                                showAccountManager();
                            }
                        })
                        .show(getFragmentManager());

                return;
            }

            togglePostVisibility();
        }
    }

    /**
     * The callback runs togglePostVisibility once account selection completes.
     */
    final void showAccountManager() {
        AccountUtils.chooseAccount(this, new Runnable() {
            @Override
            public void run() {
                togglePostVisibility();
            }
        }, 6);
    }

    /**
     * Flips privacy, redraws row 0, swaps the action label between complete and upload, and
     * re-evaluates the enabled state.
     */
    final void togglePostVisibility() {
        boolean togglePrivacy = !uploadInfoViewModel.isPrivatePost();
        uploadInfoViewModel.setPrivatePost(togglePrivacy);
        postItemsAdapter.updateItemAt(0, uploadInfoViewModel);
        uploadActionTv.setText(togglePrivacy ? R.string.compose_post_complete : R.string.compose_post_upload);
        updateUploadActionState();
    }

    private void updateUploadActionState() {
        // Private posts can always be completed; public posts need a non-empty title. Example:
        // public with title "" disables the action and ends the ripple, while private with title
        // "" enables it and starts the ripple from the centre.
        if (uploadInfoViewModel.isPrivatePost() || !TextUtils.isEmpty(uploadInfoViewModel.getTitle())) {
            uploadActionTv.setEnabled(true);
            rippleFl.startRippleState(rippleFl.getWidth() / 2, rippleFl.getHeight() / 2);
        } else {
            uploadActionTv.setEnabled(false);
            rippleFl.endRippleState();
        }
    }

    //endregion

    //endregion

    //region Cancel and back-button inputs

    @Override
    public void onBackPressed() {
        // Back first closes an open topic picker, then an open options menu, and only when neither
        // was open asks whether to cancel the post.
        if (topicPickerView != null && topicPickerView.closeTopicPickerIfOpen()) {
            // eat the back press. Topic picker view handled it.
            return;
        }

        if (uploadOptionsMenuView != null && uploadOptionsMenuView.closeOptionsMenuIfOpen()) {
            // eat the back press. Options menu view handled it.
            return;
        }

        askToCancelUpload();
    }

    private void askToCancelUpload() {
        PreviewPostDialogFragment.newInstance()
                .setTitle(getString(R.string.compose_post_cancel_title))
                .setText(getString(R.string.compose_post_cancel_msg))
                .setPositiveActionText(getString(R.string.compose_post_cancel_positive))
                .setNegativeActionText(getString(R.string.action_cancel))
                .setPositiveAction(new Runnable() {
                    @Override
                    public void run() {
                        cancelUpload();
                    }
                })
                .show(getFragmentManager());
    }

    final void cancelUpload() {
        // Cleared first so the onPause triggered by finish() neither saves nor shows items, and
        // pending description edits are dropped.
        saveItemsToDb = false;
        if (updatedItemModels != null) {
            updatedItemModels.clear();
        }

        String localAlbumId = UploadUtils.getCurrentLocalAlbumId();
        UploadUtils.cancelUploads(localAlbumId);
        // The album's ids are parsed to longs and deleted; an empty or null list maps to false so
        // no delete event is posted.
        UploadObservables.getAllIdsForLocalAlbumId(localAlbumId)
                .map(new h<ArrayList<String>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<String> albumIdsToRemoveFromGallery) {
                        if (ListUtils.isEmpty(albumIdsToRemoveFromGallery)) {
                            return false;
                        } else {
                            ArrayList<Long> albumIdsAsLongs = new ArrayList<>();
                            for (String imageIdString : albumIdsToRemoveFromGallery) {
                                // A non-numeric id throws here, which reaches the error handler
                                // below, and that still finishes the screen.
                                albumIdsAsLongs.add(Long.parseLong(imageIdString));
                            }

                            UploadUtils.deleteImages(albumIdsAsLongs);
                            return true;
                        }
                    }
                }).compose(RxUtils.<Boolean> applyDatabaseReadSchedulers())
                .subscribe(new b_2<Boolean>() {
                    @Override
                    public void call(Boolean anyImagesDeleted) {
                        if (anyImagesDeleted) {
                            BusProvider.getInstance().post(new DeleteUploadedImagesEvent(UploadUtils.getCurrentLocalAlbumId()));
                        }

                        // The screen finishes on both the success and the error path.
                        finish();
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        f.a.a_2.d(throwable, "Exception in cancelling a post being created.");
                        finish();
                    }
                });
    }

    //endregion

    @Override
    protected void onPause() {
        // Skipped once an upload or cancel has begun, since those paths handle or discard the
        // edits themselves.
        if (saveItemsToDb) {
            savePostItemsMeta();
        }
        super.onPause();
    }

    private void savePostItemsMeta() {
        // Does nothing when no description was edited.
        if (updatedItemModels != null && updatedItemModels.size() != 0) {
            BriteDatabase db = ImgurApplication.component().briteDatabase();

            for (UploadItemModel descUpdatedModel : updatedItemModels.values()) {
                ContentValues values = new ContentValues();
                // An empty description is stored as NULL, not as an empty string.
                values.put("description", TextUtils.isEmpty(descUpdatedModel.description) ? null : descUpdatedModel.description);
                // Each row is matched by its _id; only the description column is written.
                db.update("upload_queue", values, "_id=" + descUpdatedModel.getId());
            }

            // we're now done with the items. Clear the list.
            updatedItemModels.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both subscriptions so no callback reaches the adapter after destruction.
        RxUtils.safeUnsubscribe(fetchImagesSub, saveImagesSub);
        super.onDestroy();
    }
}
