package com.fenbelio.mobile.auth;

import com.fenbelio.mobile.util.ImgurSharedPrefs;

/**
 * Records the reason a login is initiated, i.e. what action the user launched a login session from.
 */
public class LoginReason
{
	public static final int DEFAULT = 0;
	public static final int VOTE = 1;
	public static final int FAVORITE = 2;
	public static final int COMMENT = 3;
	public static final int COMMENT_VOTE = 4;
	public static final int REPORT = 5;
	public static final int GALLERY_PUBLISH = 6;
	public static final int PROFILE = 7;
	public static final int CHAT = 8;
	public static final int FOLLOW = 9;
	public static final int ONBOARDING = 10;
	public static final int SPECIAL_EVENT = 11;
    public static final int FEED = 12;

	private static final String PREF_LOGIN_REASON = "com.fenbelio.mobile.auth.PREF_LOGIN_REASON";

	private LoginReason()
	{
	}

	/**
	 * Clears the SharedPreferences value that holds the last action that caused a login to happen.
	 */
	public static void clearLoginReasonPref()
	{
		ImgurSharedPrefs.getDefaultPrefs()
			.edit()
			.remove(PREF_LOGIN_REASON)
			.apply();
	}

	/**
	 * Returns the integer id (LoginReason.*) stored in the SharedPreferences instance, or DEFAULT if none is set.
	 */
	public static int getLoginReasonPref()
	{
		return ImgurSharedPrefs.getDefaultPrefs()
			.getInt(PREF_LOGIN_REASON, 0);
	}

	/**
	 * Sets the SharedPreferences value with the supplied LoginReason.
	 */
	public static void setLoginReasonPref(int loginReason)
	{
		ImgurSharedPrefs.getDefaultPrefs()
			.edit()
			.putInt(PREF_LOGIN_REASON, loginReason)
			.apply();
	}

}
