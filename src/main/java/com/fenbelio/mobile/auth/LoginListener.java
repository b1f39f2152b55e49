/*
 * Callback contract for login outcomes: a username on success, a failure signal without details,
 * and logout.
 */
package com.fenbelio.mobile.auth;

public interface LoginListener {
    void onLogin(String username);
    void onLoginFailed();
    void onLogout();
}
