package com.fenbelio.mobile.common.http.hooks;

import Ta.b_2;
import Ta.o;
import Ta.x;

import com.fenbelio.mobile.ImgurApplication;
import com.squareup.moshi.i;

/**
 * Wraps results so that only errors of type i reach crash reporting. Every other error goes
 * unreported here.
 */
class HookHelper {

    static <T> o<T> logExceptions(o<T> observable) {
        // The callback only logs and returns nothing, so it does not substitute another error.
        return observable.doOnError(throwable -> {
            if (throwable instanceof i) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }

    static <T> x<T> logExceptions(x<T> single) {
        return single.g(throwable -> {
            if (throwable instanceof i) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }

    static b_2 logExceptions(b_2 completable) {
        return completable.d(throwable -> {
            if (throwable instanceof i) {
                ImgurApplication.component().crashlytics().logException(throwable);
            }
        });
    }
}
