/*
 * Hosts the multi-select favorites gallery for one folder and reports a result back to whoever
 * started it. startForResult packs the folder name, the folder id and an adding flag into extras,
 * then launches from the activity behind the given context. onCreate reads these extras back and
 * passes them to MultiSelectFavoriteGalleryView. The activity finishes at once when favorite
 * folders are unsupported, sets a canceled result by default, and lets the view handle back
 * presses first. Three static helpers log each Intent or Activity call and check it for null.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MultiSelectFavoriteGalleryActivity extends ImgurBaseActivity {

    private static final String EXTRA_FOLDER_NAME_STRING_KEY = "com.fenbelio.mobile.folders.multiselectgallery.EXTRA_FOLDER_NAME_STRING_KEY";
    private static final String EXTRA_FOLDER_ID_STRING_KEY = "com.fenbelio.mobile.folders.multiselectgallery.EXTRA_FOLDER_ID_STRING_KEY";
    private static final String EXTRA_ADDING_TO_FOLDER_BOOL_KEY = "com.fenbelio.mobile.folders.multiselectgallery.EXTRA_ADDING_TO_FOLDER_BOOL_KEY";

    MultiSelectFavoriteGalleryView multiSelectView;

    public static void startForResult(Context context, String folderName, String folderId, boolean isAddingToFolder, int requestCode) {
        Bundle extras  = new Bundle();
        extras.putString(EXTRA_FOLDER_NAME_STRING_KEY, folderName);
        extras.putString(EXTRA_FOLDER_ID_STRING_KEY, folderId);
        extras.putBoolean(EXTRA_ADDING_TO_FOLDER_BOOL_KEY, isAddingToFolder);

        Intent intent = new Intent(context, MultiSelectFavoriteGalleryActivity.class);
        safedk_Intent_putExtras_42642d73f7d46c78fd467aa967dca426(intent, extras);
        // When the context has no activity behind it, nothing is launched and no transition is
        // applied.
        Activity activity = ContextUtils.getActivityFromContext(context);
        if (activity != null) {
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
            activity.overridePendingTransition(R.anim.enter_up, R.anim.nothing);
        }
    }

    /**
     * Removes the window background after the drawing delay, so content that fills the screen is
     * no longer drawn over it.
     */
    void doWindowOverdrawOptimization() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().setBackgroundDrawable(null);
            }
        }, ResourceConstants.getDrawingDelay());
    }

    @Override
    public void onBackPressed() {
        // The view gets the back press first. Only when it returns false does the activity finish,
        // with an exit-down animation that pairs with the enter-up used in startForResult.
        if (!multiSelectView.onBackPressed()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.exit_down);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before setContentView, so an unsupported setup never inflates the gallery view.
        if (!FeatureUtils.isFavoriteFolderSupported()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_folders_multi_select_gallery);
        multiSelectView = findViewById(R.id.multi_select_view);

        // Extras are read only on a fresh start. When savedInstanceState is present,
        // initFolderInfo is not called again.
        if (savedInstanceState == null && getIntent() != null && safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(getIntent()) != null) {
            Bundle extras = safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(getIntent());
            String folderName = extras.getString(EXTRA_FOLDER_NAME_STRING_KEY);
            String folderId = extras.getString(EXTRA_FOLDER_ID_STRING_KEY);
            boolean isAddingToFolder = extras.getBoolean(EXTRA_ADDING_TO_FOLDER_BOOL_KEY);

            multiSelectView.initFolderInfo(folderName, folderId, isAddingToFolder);
        }

        // Default result is canceled
        setResult(RESULT_CANCELED);

        // Waits for the decor view's pre-draw pass before scheduling the background removal, so
        // the background is still in place for the first frame.
        ViewUtils.runOnPreDraw(getWindow().getDecorView(), true, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View v) {
                doWindowOverdrawOptimization();
            }
        });
    }

    /**
     * Logs the call, then returns without launching when the intent is null.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call. For a null intent it returns what DexBridge.generateEmptyObject builds for
     * Bundle instead of calling getExtras.
     */
    public static Bundle safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        if (intent == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return intent.getExtras();
    }

    /**
     * Logs the call. For a null intent it returns what DexBridge.generateEmptyObject builds for
     * Intent, and the extras are not attached.
     */
    public static Intent safedk_Intent_putExtras_42642d73f7d46c78fd467aa967dca426(Intent intent, Bundle extras) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtras(Landroid/os/Bundle;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtras(extras);
    }
}
