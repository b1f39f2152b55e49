package com.fenbelio.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.di.AppComponent;
import com.fenbelio.mobile.di.DaggerAppComponent;
import com.fenbelio.mobile.di.modules.AmplitudeModule;
import com.fenbelio.mobile.di.modules.AppModule;
import com.fenbelio.mobile.di.modules.CrashlyticsModule;
import com.fenbelio.mobile.di.modules.FirebaseModule;
import com.fenbelio.mobile.di.modules.ImgurABTestsModule;
import com.fenbelio.mobile.di.modules.storagepod.StoragePodModule;
import com.fenbelio.mobile.engine.ads.gdpr.GdprManager;
import com.fenbelio.mobile.engine.authentication.AuthListener;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Application base: holds the process-wide instance and the app's object graph
 * ({@link #component()}), tracks the activity in front for code that needs an activity context,
 * and receives the login and logout callbacks of the signed-in account.
 */
public class ImgurApplication extends Application implements AuthListener {

    private static ImgurApplication instance;

    private static AppComponent appComponent;

    private final CrashlyticsModule crashlyticsModule = new CrashlyticsModule();

    private AmplitudeModule amplitudeModule;

    /**
     * The last resumed activity; weak so that a finished activity is not kept alive.
     */
    private static WeakReference<Activity> lastActivity = new WeakReference<>(null);

    private GdprManager gdprManager;

    public static ImgurApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppComponent component() {
        return appComponent;
    }

    /**
     * The MoPub consent manager, made on first use with the activity on top (it keeps it only if
     * that activity can host its consent dialog).
     */
    public GdprManager getGdprManager() {
        if (gdprManager == null) {
            gdprManager = new GdprManager(lastActivity.get());
        }
        return gdprManager;
    }

    /**
     * The activity in front, or the application context when no activity has been resumed yet.
     */
    public static Context getLastActivityContext() {
        Activity activity = lastActivity.get();
        return activity != null ? activity : getAppContext();
    }

    public static String getExoPlayerUserAgent() {
        return Util.getUserAgent(instance, instance.getApplicationInfo().loadLabel(instance.getPackageManager()).toString());
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    /**
     * The older analytics generation's tracker, which queues events and has them sent in batches.
     */
    public ImgurAnalytics getAnalytics() {
        return appComponent.imgurAnalytics();
    }

    @SuppressLint("HardwareIds")
    public String getAndroidDeviceId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The animation and click delays that screens read through ResourceConstants' getters.
        ResourceConstants.init(this);
        registerActivityLifecycleCallbacks(new LastActivityTracker());
        appComponent = buildComponent();
        updateUser();
    }

    /**
     * Builds the Dagger graph from the modules in di/modules.
     */
    protected AppComponent buildComponent() {
        amplitudeModule = new AmplitudeModule(this);
        AppComponent component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .amplitudeModule(amplitudeModule)
                .crashlyticsModule(crashlyticsModule)
                .imgurABTestsModule(new ImgurABTestsModule(getAndroidDeviceId()))
                .storagePodModule(new StoragePodModule())
                .firebaseModule(new FirebaseModule(this))
                .build();
        component.inject(this);
        return component;
    }

    /**
     * Crash reports and analytics events carry the signed-in account's id (none when signed out);
     * the modules are there when this class built the graph.
     */
    private void updateUser() {
        if (amplitudeModule != null) {
            crashlyticsModule.updateUser(appComponent.imgurAuth());
            amplitudeModule.updateUser(appComponent.imgurAuth());
        }
    }

    @Override
    public void onLogin() {
        updateUser();
    }

    @Override
    public void onLogout(Long loggedOutAccountId) {
        updateUser();
    }

    /** Work kept by name (a name is kept once) until the session ends: the app's last activity stops. */
    private final Map<String, Runnable> endOfSessionRunnables = new LinkedHashMap<>();

    public boolean containsRunnable(String name) {
        return endOfSessionRunnables.containsKey(name);
    }

    public void addEndOfSessionRunnable(String name, Runnable runnable) {
        endOfSessionRunnables.put(name, runnable);
    }

    private void runEndOfSessionRunnables() {
        List<Runnable> runnables = new ArrayList<>(endOfSessionRunnables.values());
        endOfSessionRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }

    private final class LastActivityTracker implements ActivityLifecycleCallbacks {
        private int startedActivities;

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            lastActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                runEndOfSessionRunnables();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (lastActivity.get() == activity) {
                lastActivity = new WeakReference<>(null);
            }
        }
    }
}
