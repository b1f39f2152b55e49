/*
 * Adapts the framework PreferenceActivity to AppCompat by sending content views, the menu
 * inflater, the support action bar, title changes and lifecycle events through one
 * AppCompatDelegate that is created on first use. Before any of that, attachBaseContext passes the
 * base context through a static wrapper. When DexBridge reports the Calligraphy SDK enabled, that
 * wrapper wraps the context with CalligraphyContextWrapper while StartTimeStats times the call.
 * Each override sets its own order of the delegate call relative to the super call, and subclasses
 * rely on that order.
 */
package com.fenbelio.mobile.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A {@link android.preference.PreferenceActivity} which implements and proxies the necessary calls
 * to be used with AppCompat.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    /**
     * Runs before onCreate, so whatever context the static wrapper returns becomes the base for
     * every later resource and inflater lookup in this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(safedk_b_a_8acdc136f5ed3e30d93e457d870c9441(newBase));
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory is installed before super.onCreate so that views inflated from then on
        // go through AppCompat's inflation; installing it after inflation has started would be too
        // late.
        AppCompatDelegate appCompatDelegate = getDelegate();
        appCompatDelegate.installViewFactory();
        appCompatDelegate.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The delegate's post-create step runs after the framework's, once the content view is in
        // place.
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    @SuppressWarnings("deprecation")
    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setContentView(int layoutResID) {
        // Content is placed through the delegate so it ends up inside AppCompat's decor, which is
        // where the support action bar and toolbar live.
        getDelegate().setContentView(layoutResID);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the support action bar's title in step with any title set on the activity.
        getDelegate().setTitle(title);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button behaves like Back and consumes the event; every other item falls
        // through to the framework handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    /**
     * Created on first use by getDelegate with a null callback; every proxy method in this class
     * shares this one instance.
     */
    private AppCompatDelegate mDelegate;

    private AppCompatDelegate getDelegate() {
        // Lazy creation means whichever method runs first, normally onCreate, creates the delegate
        // and all later calls reuse it.
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    // Wraps the context for Calligraphy, only when that SDK is enabled, and times the call.
    public static ContextWrapper safedk_b_a_8acdc136f5ed3e30d93e457d870c9441(Context context) {
        Logger.d("Calligraphy|SafeDK: Call> Lh/a/a/a/b;->a(Landroid/content/Context;)Landroid/content/ContextWrapper;");
        if (DexBridge.isSDKEnabled("uk.co.chrisjenx.calligraphy")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            // startMeasure and stopMeasure bracket only the wrap call, both keyed by the same
            // descriptor string.
            startTimeStats.startMeasure("uk.co.chrisjenx.calligraphy", "Lh/a/a/a/b;->a(Landroid/content/Context;)Landroid/content/ContextWrapper;");
            ContextWrapper wrappedContext = CalligraphyContextWrapper.wrap(context);
            startTimeStats.stopMeasure("Lh/a/a/a/b;->a(Landroid/content/Context;)Landroid/content/ContextWrapper;");
            return wrappedContext;
        } else {
            // On the disabled path nothing is wrapped or timed; the result is whatever
            // DexBridge.generateEmptyObject produces for ContextWrapper, and attachBaseContext
            // still hands that to super.
            return (ContextWrapper) DexBridge.generateEmptyObject("Landroid/content/ContextWrapper;");
        }
    }

}
