/*
 * Collects the images chosen for one post and stores each as a row of the "upload_queue" table,
 * keyed by the current local album id, while an upload service is started and bound alongside. On
 * a fresh launch it either reuses the open post, counting its undeleted rows, or creates a new
 * album id. It then starts the service, queues any images carried by the launching intent and adds
 * the compose fragment. New rows get consecutive album order values from a running image count,
 * and one deferred bus event per batch tells listeners that rows were added; that event is held
 * back while the activity is paused and sent from onResume. Backing out with no fragment to pop
 * asks whether to cancel the post, then cancels uploads, flags its rows deleted and finishes.
 */
package com.fenbelio.mobile.creation;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskService;
import com.fenbelio.mobile.creation.upload.events.AddImageUploadsEvent;
import com.fenbelio.mobile.creation.upload.events.DeleteUploadedImagesEvent;
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.squareup.sqlbrite3.BriteDatabase;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Holding place for many images that the user has chosen to upload
 */
public class ComposeActivity extends CreationPermissionsBaseActivity implements ImagesChosenListener {
    /**
     * Intent extra holding an ArrayList of image Uris to queue when the intent is not an image
     * share; read in handleStartIntent.
     */
    public static final String EXTRA_IMAGE_URI_LIST = "com.fenbelio.mobile.compose.EXTRA_IMAGE_URI_LIST";
    /**
     * Extra holding the name of an ImageUploadSource constant; it must match a constant exactly,
     * since Enum.valueOf throws IllegalArgumentException otherwise.
     */
    public static final String EXTRA_IMAGE_UPLOAD_SOURCE =
            "com.fenbelio.mobile.compose.EXTRA_IMAGE_UPLOAD_SOURCE";
    /**
     * Bundle key under which the image count survives activity recreation.
     */
    private static final String EXTRA_TOTAL_IMAGES = "com.fenbelio.mobile.compose.EXTRA_TOTAL_IMAGES";

    /**
     * Running count of images in the current post; it supplies the albumorder of each new row and
     * is lowered by deleteImages. Example: with 3 images queued, the next two added get orders 3
     * and 4 and the count becomes 5.
     */
    private int mTotalImages;
    /**
     * Messenger to the upload service; null before the connection is made and after the service
     * disconnects.
     */
    Messenger mUploadService;

    /**
     * Pending one-shot post of the add event; set by addImages and cleared when it is subscribed,
     * so it is non-null only while an event is waiting.
     */
    Observable<?> addImagesObservable;

    private final ServiceConnection mUploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Wraps the binder so callers of getUploadService can send messages to the service.
            ComposeActivity.this.mUploadService = new Messenger(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            ComposeActivity.this.mUploadService = null;
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose);

        // Only a fresh launch decides which post is open; after recreation the count comes back
        // from the bundle and the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // A finished or abandoned post gets a new local album id, so new rows are not mixed
            // into the old post.
            if (UploadUtils.isCurrentPostCommittedOrCancelled()) {
                UploadUtils.generateNewLocalAlbumId();

                mTotalImages = 0;
            } else {
                try {
                    // Blocks the main thread until the first list of undeleted rows for the open
                    // post arrives, so numbering continues after what is already queued.
                    mTotalImages = UploadObservables.getUndeletedItemsForLocalAlbumId(UploadUtils.getCurrentLocalAlbumId()).blockingFirst().size();
                } catch (Exception e) {
                    // the current post can't be read, so start over with a fresh one
                    UploadUtils.generateNewLocalAlbumId();

                    mTotalImages = 0;
                }
            }

            UploadTaskService.startWithForegroundSupport();

            // Queues images sent with the launch intent before the compose fragment is added.
            handleStartIntent(getIntent());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, ComposeFragment.newInstance())
                    .commit();
        } else {
            mTotalImages = savedInstanceState.getInt(EXTRA_TOTAL_IMAGES, 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleStartIntent(intent);
    }

    /**
     * Handles three cases: one shared image, several shared images, or an intent carrying
     * EXTRA_IMAGE_URI_LIST and EXTRA_IMAGE_UPLOAD_SOURCE. Share intents always count as
     * THIRD_PARTY_APP. A share whose type is null or doesn't start with "image/" falls to the last
     * branch and queues nothing unless the list extra is present.
     */
    private void handleStartIntent(Intent startIntent) {
        String action = startIntent.getAction();
        String type = startIntent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            Uri sharedUri = startIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (sharedUri != null) {
                addImages(Collections.singletonList(sharedUri), ImageUploadSource.THIRD_PARTY_APP);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && type.startsWith("image/")) {
            ArrayList<Uri> sharedUris = startIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (sharedUris != null) {
                addImages(sharedUris, ImageUploadSource.THIRD_PARTY_APP);
            }
        } else {
            ArrayList<Uri> listWithExtra = startIntent.getParcelableArrayListExtra(EXTRA_IMAGE_URI_LIST);
            ImageUploadSource source = null;
            if (startIntent.hasExtra(EXTRA_IMAGE_UPLOAD_SOURCE)) {
                // A missing source stays null here, and addImages turns it into UNKNOWN.
                source = ImageUploadSource.valueOf(startIntent.getStringExtra(EXTRA_IMAGE_UPLOAD_SOURCE));
            }
            if (listWithExtra != null) {
                addImages(listWithExtra, source);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the count so a recreated activity numbers new rows after the existing ones.
        outState.putInt(EXTRA_TOTAL_IMAGES, mTotalImages);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so the Messenger is only set while the activity
        // is started; BIND_AUTO_CREATE creates the service if it isn't running.
        bindService(new Intent(getApplicationContext(), UploadTaskService.class), mUploadServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delivers an add event that addImages held back because the activity was paused.
        if (addImagesObservable != null) {
            addImagesObservable.subscribe();
        }
    }

    @Override
    protected void onStop() {
        unbindService(mUploadServiceConnection);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When a fragment has been pushed over the compose fragment, that fragment gets the back
        // press first and is popped only if it doesn't consume it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);

            if (fragment instanceof OnBackPressedListener) {
                OnBackPressedListener listener = (OnBackPressedListener) fragment;

                if (!listener.onBackPressed()) {
                    // the fragment didn't consume the back press, so pop it
                    getSupportFragmentManager().popBackStack();
                }
                // Returns without the cancel dialog; the dialog appears only when the back stack
                // is empty or the top fragment is not an OnBackPressedListener.
                return;
            }
        }

        // Confirms cancelling the whole post; the negative button just dismisses the dialog and
        // leaves everything queued.
        AlertDialog.Builder builder = new AlertDialog.Builder(ComposeActivity.this, R.style.DialogTheme);

        builder.setTitle(R.string.post_cancel_title)
                .setMessage(R.string.post_cancel_body)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Captured once, so every step of the cancel works on the same post id.
                        final String endingPostId = UploadUtils.getCurrentLocalAlbumId();

                        UploadUtils.cancelUploads(endingPostId);

                        // Looks up all row ids of the post and flags them deleted on an io thread.
                        // Back on the main thread it posts a delete event only when there were
                        // rows, and finishes in either case.
                        UploadObservables.getAllIdsForLocalAlbumId(endingPostId)
                                .map(new Function<ArrayList<String>, Boolean>() {
                                    @Override
                                    public Boolean apply(ArrayList<String> localIds) {
                                        boolean hasLocalIds = localIds != null && !localIds.isEmpty();

                                        if (hasLocalIds) {
                                            ArrayList<Long> dbLocalIds = new ArrayList<>();

                                            for (String mLocalId : localIds) {
                                                // Ids arrive as decimal strings and are turned into
                                                // the long database ids deleteImages expects.
                                                dbLocalIds.add(Long.parseLong(mLocalId));
                                            }

                                            deleteImages(dbLocalIds);
                                        }

                                        return hasLocalIds;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean hasImages) {
                                        if (hasImages) {
                                            BusProvider.getInstance().post(new DeleteUploadedImagesEvent(UploadUtils.getCurrentLocalAlbumId()));
                                        }

                                        finish();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.continue_creating, null)
                .show();
    }


    /**
     * Inserts one upload_queue row per Uri for the current post, in list order, then arranges one
     * AddImageUploadsEvent for the whole batch. A null source is stored as UNKNOWN. An empty list
     * inserts nothing but still arranges the event.
     */
    public void addImages(List<Uri> imgUris, ImageUploadSource imageUploadSource) {
        if (imageUploadSource == null) {
            imageUploadSource = ImageUploadSource.UNKNOWN;
        }
        BriteDatabase db = ImgurApplication.component().briteDatabase();

        for (Uri uri : imgUris) {
            ContentValues values = new ContentValues();
            values.put("localuri", uri.toString());
            // Integer.decode accepts decimal, hex with "0x" or "#", or octal with a leading zero,
            // and throws NumberFormatException for anything else.
            values.put("localalbumid", Integer.decode(UploadUtils.getCurrentLocalAlbumId()));
            // Position within the post, taken from the running count before it is incremented.
            values.put("albumorder", mTotalImages);
            values.put("deleted", false);
            values.put("jobstate", UploadUtils.JOB_STATE_NONE);
            values.put("initialqueuedate", System.currentTimeMillis());
            values.put("imageuploadsource", imageUploadSource.name());

            // Each insert stands on its own, outside any transaction, so rows inserted before a
            // failure stay in the table.
            db.insert("upload_queue", SQLiteDatabase.CONFLICT_NONE, values);

            mTotalImages++;
            // One analytics event is logged per image, not per batch.
            generateAnalyticsEventUploadImgIntent(imageUploadSource);
        }
        // defer runs its body only on subscription, so the event is posted when the activity is
        // active. The body clears the field so onResume doesn't post it again. If several batches
        // arrive while paused, the later one replaces the earlier, and the single event still
        // names the same album id.
        addImagesObservable = Observable.defer(new Supplier<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> get() {
                BusProvider.getInstance().post(new AddImageUploadsEvent(UploadUtils.getCurrentLocalAlbumId()));
                addImagesObservable = null;
                return Observable.empty();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());

        if (!isPaused) {
            addImagesObservable.subscribe();
        }
    }

    /**
     * Flags rows deleted in one transaction and lowers the count by the list size; a null or empty
     * list changes nothing.
     */
    public void deleteImages(List<Long> imgDbIds) {
        if (imgDbIds == null || imgDbIds.isEmpty()) {
            return;
        }

        mTotalImages -= imgDbIds.size();

        BriteDatabase db = ImgurApplication.component().briteDatabase();
        // markSuccessful followed by end commits; if an update throws, end runs without it and the
        // updates are rolled back.
        BriteDatabase.Transaction transaction = db.newTransaction();
        try {
            // items are only flagged as deleted, not removed from the queue
            for (Long id : imgDbIds) {
                ContentValues values = new ContentValues();
                values.put("deleted", 1);

                // Matches each row by its primary key _id.
                db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", String.valueOf(id));

                // One analytics event per flagged row.
                generateAnalyticsEventUploadAlbEditDel();
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    int getTotalImages() {
        return mTotalImages;
    }

    /**
     * Queues the chosen images, then pops the fragment on top of the back stack.
     */
    @Override
    public void onImagesChosen(List<Uri> imgUris, ImageUploadSource source) {
        addImages(imgUris, source);
        getSupportFragmentManager().popBackStack();
    }

    /**
     * May return null while the service is not connected.
     */
    public Messenger getUploadService() {
        return mUploadService;
    }

    /**
     * Repeats the null check for any direct caller; logs "uploadImgIntent" with the source's
     * analytics method under "method".
     */
    private void generateAnalyticsEventUploadImgIntent(ImageUploadSource imageUploadSource) {
        if (imageUploadSource == null) {
            imageUploadSource = ImageUploadSource.UNKNOWN;
        }

        Map<String, Object> analyticsNamedParams = new HashMap<>();
        analyticsNamedParams.put("method", imageUploadSource.getAnalyticsMethod());
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("uploadImgIntent", null, new JSONObject(analyticsNamedParams));
    }

    private void generateAnalyticsEventUploadAlbEditDel() {
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).logEvent("uploadAlbEditDel", null, null);
    }
}
