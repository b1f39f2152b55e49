/*
 * Hosts the album reorder screen. start() builds an intent that carries the album name as
 * EXTRA_TITLE and launches it. onCreate inflates the layout and passes that title to the
 * presenter. providePresenter lazily gets the presenter from the application component. The
 * presenter field is assigned only in providePresenter, so that method must run before onCreate
 * reads the field. The screen slides up when it opens and slides down when it is closed with back.
 */
package com.fenbelio.mobile.creation.reorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.databinding.ActivityCreateReorderBinding;
import com.fenbelio.mobile.util.WindowUtils;
import com.safedk.android.utils.Logger;

/**
 * Drag and drop activity that allows the user to reorder their album
 * while creating and uploading it
 */
public class ReorderActivity extends PresentableActivity {

    ReorderPresenter presenter;

    /**
     * Logs the call, then starts the activity; a null intent is ignored without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void start(Context context, @NonNull String albumName) {
        Intent intent = new Intent(context, ReorderActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, albumName);
        // Only an Activity can override its own transition, so the slide-up animation is applied
        // only there; any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity from
        // outside a task.
        if (context instanceof Activity) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            ((Activity) context).overridePendingTransition(R.anim.enter_up, R.anim.nothing);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit-down animation replaces the default transition for the
        // finish.
        overridePendingTransition(R.anim.nothing, R.anim.exit_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = ActivityCreateReorderBinding.inflate(getLayoutInflater()).getRoot();
        setContentView(root);
        presenter.setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));

        WindowUtils.setWindowBackgroundOnPreDraw(this, R.id.fake_toolbar,
                R.color.imgur_create2_dark_background, ResourceConstants.getAnimDurationLong());
    }

    @NonNull
    @Override
    public BasePresenter providePresenter(@Nullable Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = ImgurApplication.component().reorderPresenter();
        }

        return presenter;
    }
}
