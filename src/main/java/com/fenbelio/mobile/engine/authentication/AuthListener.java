package com.fenbelio.mobile.engine.authentication;

/**
 * Login and logout callbacks; onLogout gets the id of the account that was just signed out.
 */
public interface AuthListener {
    /**
     * Called whenever the user is logged into an account
     */
    void onLogin();

    /**
     * Called whenever a user logs out.
     * @param previouslyLoggedInAccountId {@code com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity.accountId}
     */
    void onLogout(Long previouslyLoggedInAccountId);
}
