package com.fenbelio.mobile.common.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.fenbelio.mobile.ImgurBaseActivity;

/**
 * A base scaffold of an all encompassing activity.
 * <p/>
 * A "Presentable" can be instantiated from a presenter that is of {@link BasePresenter}.
 * <p/>
 * This class intercepts all the lifecycle methods and delegates it into
 * the presenter for when activities are standalone views.
 * <p/>
 */
public abstract class PresentableActivity extends ImgurBaseActivity {
    /**
     * Dependency on the listener is abstracted as this means a Presentable is not always
     * required to use a {@link BasePresenter} in order to recognize lifecycle changes.
     */
    PresentableLifecycleListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity is set up before the presenter is built.
        BasePresenter basePresenter = providePresenter(savedInstanceState);
        // Failing here means later null checks on listener only matter after onDestroy has cleared
        // it.
        if (basePresenter == null) {
            throw new RuntimeException("Non-Null Presenter is required for subclasses of PresentableActivity");
        }
        listener = basePresenter;
    }

    /**
     * Provide a presenter to event listen activity lifecycle states.
     *
     * @param savedInstanceState whether there was instance state present on creation
     * @return a {@link BasePresenter} that can intercept activity lifecycle changes.
     */
    public abstract BasePresenter providePresenter(Bundle savedInstanceState);

    /**
     * When restoring a presenter from an activity recreation. {@link #onCreate(Bundle)}
     * already calls {@link #providePresenter(Bundle)} and so the default behaviour is to
     * delegate the call of restore to {@link #providePresenter(Bundle)}. However here is an
     * opportunity to support other recreation behaviours.
     */
    public BasePresenter restorePresenter(Bundle savedInstanceState) {
        // By default this builds a second presenter on restore, replacing the one made in
        // onCreate.
        return providePresenter(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Overwrites the listener from onCreate. The earlier presenter gets no destroy callback
        // from this class.
        BasePresenter basePresenter = restorePresenter(savedInstanceState);
        if (basePresenter == null) {
            throw new RuntimeException("Non-Null Presenter is required for subclasses of PresentableActivity");
        }
        listener = basePresenter;
    }

    @Override
    protected void onDestroy() {
        // The presenter is told after the platform teardown, and its subscriptions are released
        // there.
        super.onDestroy();
        if (listener != null) {
            listener.onPresentableDestroyed(this);
        }
        // Cleared so any callback after destruction falls through to default handling.
        listener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            // True means the presenter consumed the result; false passes it to the default
            // handling.
            if (!listener.onPresentableActivityResult(this, requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            // True means the presenter handled back, so the default back behaviour is skipped.
            if (!listener.onPresentableBackPressed(this)) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the bundle before the base class saves its own state.
        if (listener != null) {
            listener.onPresentableSaveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onPresentableStarted(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onPresentableResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onPresentablePaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onPresentableStopped(this);
        }
    }
}
