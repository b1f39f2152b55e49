/*
 * Hosts the multi-select favorites gallery screen and builds the intent that opens it. getIntent
 * packs the folder name, folder id, an adding flag and the request code into extras.
 * startForResult finds the Activity behind a Context and launches for result with a slide-in
 * transition. onCreate hands the folder extras to the MultiSelectFavoriteGalleryView only on a
 * fresh start, presets a canceled result, clears the window background after the first pre-draw
 * plus a delay, and registers an insets listener that pads the view; onDestroy removes that
 * listener. Back presses go to the view first.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.utils.Logger;

import org.koin.java.KoinJavaComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Activity for a user to multi select favorite gallery items.
 */
public class MultiSelectFavoriteGalleryActivity extends ImgurBaseActivity {

    public final static String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";

    private final static String EXTRA_FOLDER_NAME_STRING_KEY =
            "com.fenbelio.mobile.favoritefolder.folders.multiselectgallery.EXTRA_FOLDER_NAME_STRING_KEY";
    private final static String EXTRA_FOLDER_ID_STRING_KEY =
            "com.fenbelio.mobile.favoritefolder.folders.multiselectgallery.EXTRA_FOLDER_ID_STRING_KEY";
    private final static String EXTRA_ADDING_TO_FOLDER_BOOL_KEY =
            "com.fenbelio.mobile.favoritefolder.folders.multiselectgallery.EXTRA_ADDING_TO_FOLDER_BOOL_KEY";

    MultiSelectFavoriteGalleryView multiSelectView;

    /**
     * folderName and folderId may be null; onCreate reads all three folder values back under the
     * same keys.
     */
    public static Intent getIntent(Context context, String folderName, String folderId, boolean adding, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FOLDER_NAME_STRING_KEY, folderName);
        bundle.putString(EXTRA_FOLDER_ID_STRING_KEY, folderId);
        bundle.putBoolean(EXTRA_ADDING_TO_FOLDER_BOOL_KEY, adding);
        bundle.putInt(EXTRA_REQUEST_CODE, requestCode);

        Intent intent = new Intent(context, MultiSelectFavoriteGalleryActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Start the activity for result, skipping a null intent.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is skipped without error, so nothing starts and no result will arrive.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Context context, String folderName, String folderId, boolean adding, int requestCode) {
        Intent intent = MultiSelectFavoriteGalleryActivity.getIntent(context, folderName, folderId, adding, requestCode);
        // When scanForActivity returns null, nothing is launched and no transition is applied.
        Activity activity = ContextExtensionsKt.scanForActivity(context);
        if (activity != null) {
            startActivityForResultSafe(activity, intent, requestCode);
            // Called right after the start call so that the slide transition applies to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_enter_right_in, R.anim.slide_exit_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select_fav_gallery);

        multiSelectView = findViewById(R.id.multi_select_view);

        // On recreation savedInstanceState is non-null, so initFolderInfo is not called again; if
        // the flag extra is absent, getBoolean yields false.
        if (savedInstanceState == null && this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();

            String folderName = extras.getString(EXTRA_FOLDER_NAME_STRING_KEY);
            String folderId = extras.getString(EXTRA_FOLDER_ID_STRING_KEY);
            boolean adding = extras.getBoolean(EXTRA_ADDING_TO_FOLDER_BOOL_KEY);
            multiSelectView.initFolderInfo(folderName, folderId, adding);
        }

        // Preset so that finishing without a later setResult reports RESULT_CANCELED to the
        // caller.
        setResult(Activity.RESULT_CANCELED);

        // Deferred until the decor view is about to draw, so the background stays in place for the
        // first frame.
        ViewUtils.runOnPreDraw(getWindow().getDecorView(), true, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View v) {
                doWindowOverdrawOptimization();
            }
        });

        // onDestroy fetches the provider again and removes this same listener instance, so the
        // listener field must stay unchanged between the two calls.
        SystemWindowInsetsProvider systemWindowInsetsProvider = (SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class);
        systemWindowInsetsProvider.addWindowInsetsChangedListener(windowInsetsChangedListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemWindowInsetsProvider systemWindowInsetsProvider = (SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class);
        systemWindowInsetsProvider.removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    public void onBackPressed() {
        // The view gets first claim on back; only when it returns false does the activity finish
        // with a slide-down exit.
        if (!multiSelectView.onBackPressed()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.no_transition, R.anim.slide_exit_to_bottom);
        }
    }

    /**
     * Removing the window background after the drawing delay stops the screen from drawing it
     * under the layout's own backgrounds.
     */
    void doWindowOverdrawOptimization() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().setBackgroundDrawable(null);
            }
        }, ResourceConstants.getDrawingDelay());
    }

    /**
     * Pads the multi-select view by all four system insets so its content stays clear of the
     * system bars; it runs again whenever the insets change.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = systemWindowInsets -> {

        multiSelectView.setPadding(
                systemWindowInsets.getLeftInset(),
                systemWindowInsets.getTopInset(),
                systemWindowInsets.getRightInset(),
                systemWindowInsets.getBottomInset()
        );
        return Unit.INSTANCE;
    };

}
