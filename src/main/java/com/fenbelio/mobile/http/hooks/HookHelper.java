/*
 * Wraps an Rx observable so that an error which is a JsonParseException is also sent to
 * Crashlytics through the application component. The error still reaches subscribers unchanged.
 */
package com.fenbelio.mobile.http.hooks;

import com.fasterxml.jackson.core.JsonParseException;
import com.fenbelio.mobile.ImgurApplication;

import rx.Observable;
import rx.functions.Action1;

class HookHelper {
	static <T> Observable<T> logExceptions(Observable<T> call) {
		return call.doOnError(new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (throwable instanceof JsonParseException) {
					ImgurApplication.component().crashlytics().logException(throwable);
				}
			}
		});
	}
}
