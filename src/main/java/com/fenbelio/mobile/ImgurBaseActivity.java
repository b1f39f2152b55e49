package com.fenbelio.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import ai.brireno.medialabads2.maliciousadblockers.RedirectBlockingAppCompatActivity;

import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelIdentifier;
import com.fenbelio.mobile.notifications.NotificationsHelper;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's activities: keeps the key of the activity's view models for the
 * ViewModelProvider and hands the activity's lifecycle events to the views and presenters that
 * registered a {@link BaseLifecycleListener} on it.
 */
public abstract class ImgurBaseActivity extends RedirectBlockingAppCompatActivity {

    private final ViewModelIdentifier viewModelIdentifier = new ViewModelIdentifier();

    private final List<BaseLifecycleListener> lifecycleListeners = new ArrayList<>();

    /**
     * Waits for the login screen that AccountUtils.chooseAccount opened over this activity; told
     * the outcome once, when this activity is back in front.
     */
    @Nullable
    private AccountUtils.Listener onLoginCompletedListener;

    /**
     * That login screen was asked for, and has since covered this activity (it paused): back in
     * front with no one signed in, the login failed (onLoginFailed).
     */
    private boolean loginAsked;
    private boolean loginShown;

    /**
     * True between onStart and onStop: a screen that is not started shows no dialog.
     */
    public boolean isStarted;

    /**
     * Values that the screen's views keep for as long as this activity lives (for example, that
     * the first video has played once).
     */
    private final java.util.Map<String, Object> activityStorage = new java.util.HashMap<>();

    public boolean existsInActivityStorage(String key) {
        return activityStorage.containsKey(key);
    }

    public void putIntoActivityStorage(String key, Object value) {
        activityStorage.put(key, value);
    }

    /**
     * Where in the app this screen is, for analytics.
     */
    protected Location getLocation() {
        return Location.NONE;
    }

    /**
     * Once the view is about to draw, the window background is dropped after
     * ResourceConstants.getDrawingDelay(), so full-screen content is not drawn over it.
     */
    public void removeWindowDrawableAfterDelay(View view) {
        ViewUtils.runOnPreDraw(view, true, v -> new Handler(Looper.getMainLooper()).postDelayed(
                () -> getWindow().setBackgroundDrawable(null), ResourceConstants.getDrawingDelay()));
    }

    public ViewModelIdentifier getViewModelIdentifier() {
        return viewModelIdentifier;
    }

    public void addLifecycleListener(BaseLifecycleListener listener) {
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void setOnLoginCompletedListener(@Nullable AccountUtils.Listener listener) {
        onLoginCompletedListener = listener;
        loginAsked = true;
        loginShown = false;
    }

    /**
     * Told when the login screen that AccountUtils.chooseAccount opened over this activity closes
     * with no one signed in.
     */
    protected void onLoginFailed() {
    }

    public void removeLifecycleListener(BaseLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Counts an open of the app by the user when this screen is created while the app is not in
     * the foreground; screens that are opened from outside the app (a share, a shortcut, the
     * reactions picker) name how.
     */
    protected void checkForAppOpenAnalytics() {
        if (!NotificationsHelper.isAppInForeground()) {
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.NORMAL);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkForAppOpenAnalytics();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.StartListener) {
                ((BaseLifecycleListener.StartListener) listener).onActivityStarted(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountUtils.Listener loginListener = onLoginCompletedListener;
        if (loginListener != null) {
            onLoginCompletedListener = null;
            loginListener.onLoginCompleted(ImgurApplication.component().imgurAuth().isLoggedIn());
        }
        if (loginShown) {
            loginAsked = false;
            loginShown = false;
            if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
                onLoginFailed();
            }
        }
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.ResumeListener) {
                ((BaseLifecycleListener.ResumeListener) listener).onActivityResumed(this);
            }
        }
    }

    @Override
    protected void onPause() {
        loginShown = loginAsked;
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.PauseListener) {
                ((BaseLifecycleListener.PauseListener) listener).onActivityPaused(this);
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.StopListener) {
                ((BaseLifecycleListener.StopListener) listener).onActivityStopped(this);
            }
        }
        isStarted = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.DestroyListener) {
                ((BaseLifecycleListener.DestroyListener) listener).onActivityDestroyed(this);
            }
        }
        lifecycleListeners.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            if (listener instanceof BaseLifecycleListener.ActivityResultListener) {
                ((BaseLifecycleListener.ActivityResultListener) listener)
                        .onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }
}
