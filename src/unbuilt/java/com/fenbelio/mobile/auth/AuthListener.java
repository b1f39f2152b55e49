package com.fenbelio.mobile.auth;

/**
 * A listener used to determine whether or not a user has successfully logged in or logged out.
 * */
public interface AuthListener
{
	/**
	 * Called when a user successfully logs in.
	 */
	void onLogin();

	/**
	 * Called when a user successfully logs out.
	 */
	void onLogout();
}
