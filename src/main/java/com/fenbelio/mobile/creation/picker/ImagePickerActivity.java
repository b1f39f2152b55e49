/*
 * Runs the image picker screen. On launch it either opens the picker or, when a post is still in
 * progress, resumes that post in the post preview. The two public entry points both call the
 * private start method, which packs the preselected count and an optional tagged grid item into
 * the intent. On a first creation only, onCreate reads those values back and gives them to the
 * presenter from providePresenter. Permission results go from onRequestPermissionsResult through
 * the permissions dispatcher into requestReadPermission or onReadPermissionDenied, which tell the
 * picker view to load media or to show its permission footer. The static wrappers at the end log
 * each intent or start call, and they skip the call or return a placeholder when the intent is
 * null.
 */
package com.fenbelio.mobile.creation.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.creation.ImageUploadSource;
import com.fenbelio.mobile.creation.preview.PreviewPostActivity;
import com.fenbelio.mobile.engine.analytics.CreationAnalytics;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ImagePickerActivity extends PresentableActivity {

    /**
     * These keys are written by start and read back by onCreate, so both sides must use the same
     * constant or the values are lost on the way through the intent.
     */
    private static final String EXTRA_SELECTED_TAG_ITEM = "com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM";
    private static final String EXTRA_NUM_PRESELECTED_ITEMS = "com.fenbelio.mobile.EXTRA_NUM_PRESELECTED_ITEMS";

    /**
     * When fromPostPreview is true the pending-post check is skipped. Otherwise, a post that is
     * neither committed nor cancelled sends the user to PreviewPostActivity with the same item,
     * and the picker itself is never started.
     */
    private static void start(Context context, boolean fromPostPreview, int numPreSelectedItems, PostGridItem item) {
        if (!fromPostPreview && !UploadUtils.isCurrentPostCommittedOrCancelled()) {
            //A post is still in progress, so resume it in the post preview instead of opening the picker
            PreviewPostActivity.start(context, ImageUploadSource.UNKNOWN.name(), item, true);
            // overridePendingTransition exists only on Activity, so a plain Context, such as the
            // application, gets no slide-up animation.
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(R.anim.enter_up, R.anim.nothing);
            }
            return;
        }
        //Otherwise open the image picker
        Intent intent = new Intent(context, ImagePickerActivity.class);
        // The count is always written, even when it is 0. The item is written only when it is
        // non-null, so for launches without an item the parcelable read in onCreate comes back
        // null.
        safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(intent, EXTRA_NUM_PRESELECTED_ITEMS, numPreSelectedItems);
        if (item != null) {
            safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(intent, EXTRA_SELECTED_TAG_ITEM, item);
        }

        if (context instanceof Activity) {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533((Activity)context, intent);
            ((Activity)context).overridePendingTransition(R.anim.enter_up, R.anim.nothing);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }

    /**
     * Launch from the bottom bar: no preselected items, and the pending-post redirect applies.
     */
    public static void startFromBottomBar(Context context, PostGridItem item) {
        start(context, false, 0, item);
    }

    /**
     * Launch from the post preview: passes how many items are already chosen and no tagged item,
     * and is never redirected.
     */
    public static void startFromPostPreview(Context context, int numPreselectedItems) {
        start(context, true, numPreselectedItems, null);
    }

    /**
     * Filled in by ButterKnife.bind in onCreate; it is null before that call and again after the
     * binding is unbound.
     */
    @BindView(R.id.picker_view)
    ImagePickerView rootLayout;

    /**
     * Set lazily by providePresenter. onCreate dereferences it after super.onCreate, so it must
     * already be assigned by then.
     */
    AbstractImagePickerPresenter presenter;

    /**
     * Passes the window, the fake toolbar id, the dark background colour and the long animation
     * duration to WindowUtils, which sets the window background during pre-draw.
     */
    private void doPerformanceOptimizations() {
        WindowUtils.setWindowBackgroundOnPreDraw(this, R.id.fake_toolbar, R.color.imgur_create2_dark_background,
                ResourceConstants.getAnimDurationLong());
    }

    @Override
    protected void checkForAppOpenAnalytics() {
        // The launch counts as an app-shortcut open only when the app was not already in the
        // foreground and the intent action equals the shortcut action string. Calling equals on
        // the resource string also handles a null action. In that case both the open event and the
        // upload-began event are logged instead of the base class analytics.
        if (!NotificationsHelper.isAppInForeground() &&
                getString(R.string.creation_app_shortcut_action_name).equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(getIntent()))) {
            // Only send the app shortcut analytic when the app was freshly opened from scratch.
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.APP_SHORTCUT);
            CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.APP_SHORTCUT);
        } else {
            super.checkForAppOpenAnalytics();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super so that it applies to the finishing transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.exit_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // The older base activity bound each screen's views once its layout was set; the built one does not.
        ButterKnife.bind(this);

        // On recreation savedInstanceState is non-null, so the fade-in is skipped and the
        // presenter is not fed again from the intent.
        if(savedInstanceState == null) {
            rootLayout.setAlpha(0f);
            rootLayout.animate()
                    .alpha(1f)
                    .setDuration(ResourceConstants.getAnimDurationLong());

            Intent intent = getIntent();
            // The count defaults to 0 when the extra is missing, and the item is null when none
            // was put in by start.
            final int numPreSelectedImages = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(intent, EXTRA_NUM_PRESELECTED_ITEMS, 0);
            PostGridItem item = (PostGridItem) safedk_Intent_getParcelableExtra_8e2949332d759c5cf922619c7648aad0(intent, EXTRA_SELECTED_TAG_ITEM);
            presenter.setNumPreselectedItems(numPreSelectedImages, item);
        }

        // Runs on every creation, including ones restored from saved state.
        doPerformanceOptimizations();
    }

    /**
     * Reached when storage permission is already held or has just been granted; it tells the
     * picker view to go ahead.
     */
    public void requestReadPermission() {
        rootLayout.onStoragePermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // The permissions array is not passed on; the dispatcher decides only from the request
        // code and the grant results.
        ImagePickerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached when the permission is refused; the view shows its footer instead of media.
     */
    public void onReadPermissionDenied() {
        rootLayout.showPermissionFooter();
    }

    @Override
    public BasePresenter providePresenter(Bundle extras) {
        // Fetched once from the application component and then returned on every later call.
        if (presenter == null){
            presenter = ImgurApplication.component().imagePickerPresenter();
        }
        return presenter;
    }

    /**
     * Logs the call, then starts the activity; a null intent is silently ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity variant, but for a plain Context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * For a null intent this returns a placeholder Intent from DexBridge instead of throwing; the
     * caller here ignores the return value.
     */
    public static Intent safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.addFlags(flags);
    }

    /**
     * For a null intent this returns a placeholder String instead of reading the action.
     */
    public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }

    /**
     * Returns 0 for a null intent whatever defaultValue is; the only caller passes 0 as the
     * default, so both paths give the same value.
     */
    public static int safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(Intent intent, String name, int defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(name, defaultValue);
    }

    /**
     * For a null intent this returns a placeholder object instead of reading the extra.
     */
    public static Parcelable safedk_Intent_getParcelableExtra_8e2949332d759c5cf922619c7648aad0(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getParcelableExtra(Ljava/lang/String;)Landroid/os/Parcelable;");
        if (intent == null) {
            return (Parcelable) DexBridge.generateEmptyObject("Landroid/os/Parcelable;");
        }
        return intent.getParcelableExtra(name);
    }

    /**
     * Parcelable overload of putExtra, used for the tagged grid item.
     */
    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent intent, String name, Parcelable value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * int overload of putExtra, used for the preselected count.
     */
    public static Intent safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(Intent intent, String name, int value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

}
