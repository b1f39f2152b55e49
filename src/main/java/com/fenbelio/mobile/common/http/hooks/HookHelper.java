/*
 * Attaches error logging to RxJava Observable, Single and Completable streams. When a stream fails
 * with Moshi's JsonDataException, the error is reported through the application component's
 * crashlytics logger. The three overloads differ only in stream type, and because doOnError only
 * observes, the error still reaches subscribers unchanged.
 */
package com.fenbelio.mobile.common.http.hooks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import com.fenbelio.mobile.ImgurApplication;
import com.squareup.moshi.JsonDataException;

class HookHelper {

    static <T> Observable<T> logExceptions(Observable<T> observable) {
        return observable.doOnError(throwable -> {
            // Other failures, such as network errors, pass through without being logged.
            if (throwable instanceof JsonDataException) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }

    static <T> Single<T> logExceptions(Single<T> single) {
        return single.doOnError(throwable -> {
            if (throwable instanceof JsonDataException) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }

    static Completable logExceptions(Completable completable) {
        return completable.doOnError(throwable -> {
            if (throwable instanceof JsonDataException) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }
}
