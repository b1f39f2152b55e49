package com.fenbelio.mobile.common.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Just a base presenter class to extend just so we have a category for presenters.
 */
public abstract class BasePresenter implements PresentableLifecycleListener {
    /**
     * Replaced, never reused, after unsubscribing, so later additions start in a fresh container.
     */
    private CompositeSubscription presenterSubscriptions = new CompositeSubscription();

    /**
     * Add subscription to presenters CompositeSubscription
     */
    public final void addPresenterSubscription(Subscription subscription) {
        presenterSubscriptions.add(subscription);
    }

    /**
     * RxJava 3 subscriptions of the presenter, disposed of with its other subscriptions.
     */
    private final CompositeDisposable presenterDisposables = new CompositeDisposable();

    public final void addDisposable(Disposable disposable) {
        presenterDisposables.add(disposable);
    }

    /**
     * Remove subscription to presenters CompositeSubscription
     */
    public final void removePresenterSubscription(Subscription subscription) {
        presenterSubscriptions.remove(subscription);
    }

    /**
     * Clears all active subscriptions and resets var.
     */
    protected final void unsubscribePresenterSubscriptions() {
        presenterSubscriptions.unsubscribe();
        presenterDisposables.clear();
        // The fresh container lets the presenter add subscriptions again after a clear.
        presenterSubscriptions = new CompositeSubscription();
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
