package com.fenbelio.mobile.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler transformers, retry and cleanup helpers for the Rx streams of the app.
 */
public final class RxUtils {

    private RxUtils() {}

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> SchedulersTransformer<T> applyApiRequestSchedulers() {
        return new SchedulersTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Reads the database off the main thread and delivers on the main thread.
     */
    public static <T> SchedulersTransformer<T> applyDatabaseReadSchedulers() {
        return new SchedulersTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static void safeDispose(Disposable... disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public static void safeUnsubscribe(rx.Subscription... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (rx.Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * subscribeOn / observeOn for every kind of source, so one call composes into any of them.
     */
    public static final class SchedulersTransformer<T> implements ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer, rx.Observable.Transformer<T, T> {
        private final Scheduler subscribeOn;
        private final Scheduler observeOn;

        SchedulersTransformer(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        /**
         * The same for the older screens' RxJava 1 streams, on RxJava 1's io and main-thread
         * schedulers.
         */
        @Override
        public rx.Observable<T> call(rx.Observable<T> upstream) {
            return upstream.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    /**
     * For retryWhen: resubscribes after delayMillis, up to maxRetries times, then passes the error
     * on. reset() starts the count again, e.g. after a success within a longer stream.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
        private final int maxRetries;
        private final long delayMillis;
        private int retryCount;

        public RetryWithDelay(int maxRetries, long delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        public void reset() {
            retryCount = 0;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(error -> {
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            });
        }
    }

    /**
     * For doOnNext on a background thread: holds the item until the device is online again.
     */
    public static class WaitUntilDeviceHasNetworkConnection<T> implements Consumer<T> {
        private static final long POLL_MILLIS = 1000;

        @Override
        public void accept(T t) throws InterruptedException {
            while (!NetworkUtils.hasNetworkConnection()) {
                Thread.sleep(POLL_MILLIS);
            }
        }
    }
}
