/*
 * A tap on the change button sends the three typed fields to the profile API as one request, which
 * runs on the IO scheduler and reports back on the main thread. Only one request is tracked at a
 * time: a new tap disposes the earlier one, and so does destroying the screen. On success a short
 * toast is shown and the screen closes. On any error a long toast is shown and the screen stays
 * open with its fields as typed.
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
 * Changes the signed-in user's password, from the edit profile screen: the current password and
 * the new one twice go to the account's settings; the screen closes once the server took them.
 */
public class ChangePasswordActivity extends ImgurBaseActivity {

    private EditText currentPasswordEd;
    private EditText newPasswordEd;
    private EditText confirmPasswordEd;
    /**
     * The pending change request, or null before the first tap; it is kept so it can be disposed
     * on a new tap or on destroy.
     */
    private Disposable changeDisposable;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);
        currentPasswordEd = findViewById(R.id.current_password_ed);
        newPasswordEd = findViewById(R.id.new_password_ed);
        confirmPasswordEd = findViewById(R.id.confirm_password_ed);
        findViewById(R.id.change_password_tv).setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        // Disposing the earlier request means a second tap replaces the first, and only the latest
        // request's result shows a toast or closes the screen.
        if (changeDisposable != null) {
            changeDisposable.dispose();
        }
        changeDisposable = ImgurApplication.component().profileApi()
                .changePassword(String.valueOf(currentPasswordEd.getText()),
                        String.valueOf(newPasswordEd.getText()),
                        String.valueOf(confirmPasswordEd.getText()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Toast.makeText(this, R.string.change_password_success, Toast.LENGTH_SHORT).show();
                    finish();
                }, throwable -> Toast.makeText(this, R.string.change_password_failed, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onDestroy() {
        // Without this, a reply arriving after the screen is destroyed would still show a toast
        // and call finish on it.
        if (changeDisposable != null) {
            changeDisposable.dispose();
        }
        super.onDestroy();
    }
}
