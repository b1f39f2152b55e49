/*
 * The confirm button sends the typed password to the profile API on the IO scheduler, and the
 * result is handled on the main thread. A new tap disposes any request still pending, as onDestroy
 * does, so only the latest reply is handled. On success the user is signed out before the screen
 * finishes. On error a long toast is shown and the screen stays open for another try.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Deletes the signed-in user's account with its posts, once the user confirmed it on the edit
 * profile screen and gives the password here; then the app signs out and the screen closes.
 */
public class DeleteAccountActivity extends ImgurBaseActivity {

    private EditText passwordEd;
    /**
     * Null until the first tap; it is replaced on each tap.
     */
    private Disposable deleteDisposable;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_account_activity);
        passwordEd = findViewById(R.id.delete_account_password_ed);
        findViewById(R.id.delete_account_confirm_tv).setOnClickListener(v -> deleteAccount());
    }

    private void deleteAccount() {
        // Drops a request still pending, so only the latest tap's result signs out or shows a
        // toast.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        deleteDisposable = ImgurApplication.component().profileApi()
                .deleteAccount(String.valueOf(passwordEd.getText()), "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ImgurApplication.component().imgurAuth().logout();
                    finish();
                }, throwable -> Toast.makeText(this, R.string.delete_account_failed, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onDestroy() {
        // Keeps a late reply from signing out or showing a toast once the screen is gone.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        super.onDestroy();
    }
}
