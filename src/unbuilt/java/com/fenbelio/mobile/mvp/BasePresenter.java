package com.fenbelio.mobile.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import m.E;
import m.i.c_2;

/**
 * Just a base presenter class to extend just so we have a category for presenters.
 */
public abstract class BasePresenter implements PresentableLifecycleListener {
    /**
     * Replaced, never reused, after unsubscribing, so later additions start in a fresh container.
     */
    private c_2 presenterSubscriptions = new c_2();

    /**
     * Add subscription to presenters CompositeSubscription
     */
    public final void addPresenterSubscription(E subscription) {
        presenterSubscriptions.a(subscription);
    }

    /**
     * Remove subscription to presenters CompositeSubscription
     */
    public final void removePresenterSubscription(E subscription) {
        presenterSubscriptions.b(subscription);
    }

    /**
     * Clears all active subscriptions and resets var.
     */
    protected final void unsubscribePresenterSubscriptions() {
        presenterSubscriptions.unsubscribe();
        // The fresh container lets the presenter add subscriptions again after a clear.
        presenterSubscriptions = new c_2();
    }

    @Override
    public void onPresentableAttached(View presentableView) {
        // for subclass to override
    }

    @Override
    public void onPresentableDetached(View presentableView) {
        // for subclass to override
    }

    @Override
    public boolean onPresentableActivityResult(final Activity activity, final int requestCode,
                                               final int resultCode, final Intent data) {
        // for subclass to override
        return false;
    }

    @Override
    public boolean onPresentableBackPressed(Activity activity) {
        // for subclass to override
        return false;
    }

    @Override
    public void onPresentableSaveState(final Bundle outState) {
        // for subclass to override
    }

    public void onPresentableStarted(Activity activity) {
        // for subclass to override
    }

    public void onPresentableResumed(Activity activity) {
        // for subclass to override
    }

    public void onPresentablePaused(Activity activity) {
        // for subclass to override
    }

    public void onPresentableStopped(Activity activity) {
        // for subclass to override
    }

    /**
     * Final so subscriptions are always released before the subclass hook runs. Subclasses
     * override the no-argument variant instead.
     */
    public final void onPresentableDestroyed(Activity activity) {
        unsubscribePresenterSubscriptions();
        onPresentableDestroyed();
    }

    public void onPresentableDestroyed() {
        // for subclass to override
    }
}
