package com.fenbelio.mobile.auth;

import android.support.v4.app.FragmentManager;

/**
 * Intended to be attached to a fragment manager to handle simple transitions on the background for the LoginActivity
 */

public class LoginOnBackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    private LoginActivity mLoginActivity;

    /**
     * Starts at 0, so the first change that leaves any entry on the stack counts as a push.
     */
    private int mPreviousBackStackEntryCount;

    LoginOnBackStackChangedListener(LoginActivity loginActivity) {
        this.mLoginActivity = loginActivity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = mLoginActivity.getSupportFragmentManager();
        int currentBackStackEntryCount = fm.getBackStackEntryCount();

        // An unchanged count scrolls nothing.
        if (currentBackStackEntryCount > mPreviousBackStackEntryCount) {
            // push
            mLoginActivity.scrollBackgroundImagePush();
        } else if (currentBackStackEntryCount < mPreviousBackStackEntryCount) {
            // pop
            mLoginActivity.scrollBackgroundImagePop();
        }
        // Stored only after comparing, so the next change compares against this count.
        mPreviousBackStackEntryCount = currentBackStackEntryCount;
    }
}
