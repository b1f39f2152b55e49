/*
 * Starts the network calls behind the login and username screens and routes their results back to
 * those screens. Each check builds an Rx chain from the app component's API, retries through
 * RxUtils.RetryWithDelay, moves work onto the API schedulers and subscribes a private observer.
 * That observer holds the screen only through a WeakReference, so a screen that has gone away gets
 * nothing and is not kept alive. Results go to a screen callback on success and a resolved error
 * message on failure, and each method returns the Disposable so the caller can cancel the request.
 */
package com.fenbelio.mobile.loginreg.util;

import io.reactivex.rxjava3.disposables.Disposable;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.ApiV3StringDataResponse;
import com.fenbelio.mobile.common.model.V3BooleanDataResponse;
import com.fenbelio.mobile.loginreg.screens.CreateUsernameView;
import com.fenbelio.mobile.loginreg.screens.EmailUsernameView;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LoginObservables {

    /** Checks if an account exists (with username or email) **/
    public static Disposable checkIfAccountExists(final String usernameOrEmail, EmailUsernameView view) {
        // The observer hands the original input back with the answer so the screen can match it to
        // what was typed.
        return ImgurApplication.component().api().accountExists(usernameOrEmail).retryWhen(new RxUtils.RetryWithDelay(2, 1000))
                .compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(new AccountExistsSubscriber(usernameOrEmail, view));
    }

    private static class AccountExistsSubscriber extends DisposableObserver<V3BooleanDataResponse> {
        String usernameOrEmail;
        WeakReference<EmailUsernameView> viewRef;

        public AccountExistsSubscriber(String usernameOrEmail, EmailUsernameView view) {
            this.usernameOrEmail = usernameOrEmail;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete() {}

        @Override
        public void onNext(@NonNull V3BooleanDataResponse response) {
            // A null response or a screen that is gone drops the result silently, and onComplete
            // does nothing, so no other signal follows.
            if (response != null && WeakRefUtils.isWeakRefSafe(viewRef)) {
                boolean exists = response.getData();
                viewRef.get().onAccountChecked(usernameOrEmail, exists);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                // ResponseUtils resolves the text from the throwable with the generic error
                // strings as fallbacks, and the result may be null.
                @Nullable
                String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable, R.string.error, R.string.error_description);
                viewRef.get().showErrorMessage(errorMessage);
            }
        }
    }

    /** Checks if a username is used already **/
    public static Disposable checkIfUsernameIsUsed(String username, CreateUsernameView view) {
        // The delay holds back the result, not the request; RxJava's delay(long, TimeUnit) does
        // not delay errors, so a failure still arrives at once.
        return ImgurApplication.component().api().accountExists(username).retryWhen(new RxUtils.RetryWithDelay(2, 1000)).delay(ResourceConstants.getAnimDurationLong(), TimeUnit.MILLISECONDS)
                .compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(new UsernameUnusedSubscriber(username, view));
    }

    public static Disposable getUsernameSuggestions(String username, CreateUsernameView view) {
        // An empty or null username makes no request and returns null, so callers must handle a
        // null Disposable.
        if (TextUtils.isEmpty(username)) {
            return null;
        }

        return ImgurApplication.component().loginRegApi().usernameSuggestionsByCurrentUsername(username)
                .retryWhen(new RxUtils.RetryWithDelay(2, 1000))
                .compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(new UsernameSuggestionsSubscriber(username, view));
    }

    public static Disposable login(String usernameOrEmail, String password, DisposableObserver<String> subscriber) {
        // No retry or schedulers are added here; the caller's observer receives the result string
        // straight from the startLoginAttempt chain.
        return ImgurApplication.component().imgurAuth().startLoginAttempt(usernameOrEmail, password).subscribeWith(subscriber);
    }

    private static class UsernameSuggestionsSubscriber extends DisposableObserver<ApiV3StringDataResponse> {
        String usernameOrEmail;
        WeakReference<CreateUsernameView> viewRef;

        public UsernameSuggestionsSubscriber(String usernameOrEmail, CreateUsernameView view) {
            this.usernameOrEmail = usernameOrEmail;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete() {}

        @Override
        public void onNext(@NonNull ApiV3StringDataResponse response) {
            // Suggestions reach the screen only when the response reports success, the screen is
            // still there and the data is present.
            if (response.isSuccess() && WeakRefUtils.isWeakRefSafe(viewRef) && response.getData() != null) {
                viewRef.get().onSuggestionsReceived(response.getData());
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                @Nullable
                String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable, R.string.error, R.string.error_description);
                viewRef.get().showErrorMessage(errorMessage);
            }
        }
    }

    private static class UsernameUnusedSubscriber extends DisposableObserver<V3BooleanDataResponse> {
        WeakReference<CreateUsernameView> viewRef;
        String username;

        public UsernameUnusedSubscriber(String username, CreateUsernameView view) {
            this.username = username;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete() {}

        @Override
        public void onNext(V3BooleanDataResponse response) {
            if (response != null &&  WeakRefUtils.isWeakRefSafe(viewRef)) {
                boolean exists = response.getData();
                // true means the name already belongs to an account.
                viewRef.get().onUsernameUsedResult(exists);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                // hide available image
                viewRef.get().hideUsernameAvailableImage();

                // Hiding the mark first keeps a failed check from leaving an earlier availability
                // result next to the error.
                @Nullable
                String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable, R.string.error, R.string.error_description);
                viewRef.get().showErrorMessage(errorMessage);
            }
        }
    }
}
