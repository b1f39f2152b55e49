/*
 * Builds key/value maps describing sign-in and registration events and writes them to the debug
 * log through Timber. Two fields carry context between calls: loginReason is set when the
 * pre-register screen loads, and platform is set when a sign-in or register button is clicked.
 * Later events such as success, failure, registration and username taps read both fields. Calling
 * the screen-load and button-click methods first is what gives later events the right reason and
 * platform.
 */
package com.fenbelio.mobile.loginreg;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class LoginAnalytics {
	/**
	 * Last platform chosen by a button click; events logged before any click report this initial
	 * value.
	 */
	String platform = "imgur";
	/**
	 * Reason code from the last screen load; the initial 0 falls to the default branch and reports
	 * regularSignIn.
	 */
	int loginReason = 0;

	public static final int FAKE_NETWORK_ERROR_HTTP_STATUS_CODE = -999;

	private static final String KEY_INVOKED_REGISTER_BY = "invokedRegisterSignInBy";
	private static final String KEY_METHOD = "method";
	private static final String KEY_CODE = "code";
	private static final String KEY_PLATFORM = "platform";
	private static final String KEY_ATTEMPT_WITH = "attemptWith";
	private static final String KEY_USED_SUGGESTED_NAME = "suggestedName";
	private static final String KEY_SKIP = "skip";

	private static final String VALUE_SMARTLOCK = "smartlock";


	public void trackSigninButtonClick(String platform) {
		trackSigninButtonClick(platform, false);
	}
	/**
	 * When Smart Lock was used, attemptWith records that instead of the platform, yet the platform
	 * argument is still stored for later events.
	 */
	public void trackSigninButtonClick(String platform, boolean wasSmartLockUsed) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		if (wasSmartLockUsed) {
			dataMap.put(KEY_ATTEMPT_WITH, VALUE_SMARTLOCK);
		} else {
			dataMap.put(KEY_ATTEMPT_WITH, platform);
		}
		this.platform = platform;
		Timber.d("trackSigninButtonClick: %s", dataMap);
	}

	/**
	 * Maps a numeric reason to a label: 1 and 4 both give voteAttempt, and any code outside 1 to
	 * 11, such as 0 or -1, gives regularSignIn.
	 */
	private static String getLoginReasonString(int loginReason) {
		switch (loginReason) {
			case 1:
			case 4:
				return "voteAttempt";
			case 2:
				return "favoriteAttempt";
			case 3:
				return "commentAttempt";
			case 5:
				return "reportAttempt";
			case 6:
				return "publishAttempt";
			case 7:
				return "profileNavAttempt";
			case 8:
				return "messagingAttempt";
			case 9:
				return "profileFollowAttempt";
			case 10:
				return "firstLaunchAttempt";
			case 11:
				return "aprilFools2017Attempt";
			default:
				return "regularSignIn";
		}
	}

	public void trackAboutYouEvent() {
		Map map = Collections.singletonMap(KEY_SKIP, "yes");
	}

	public void trackPreRegisterSigninScreenLoad(int loginReason) {
		// The reason is stored before logging so later register and sign-in events report the same
		// reason as this screen load.
		this.loginReason = loginReason;
		Map map = Collections.singletonMap(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		Timber.d("trackPreRegisterSigninScreenLoad: %s", map);
	}

	public void trackRegFlowStarted() {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		Timber.d("trackRegFlowStarted: %s", dataMap);
	}

	public void trackRegister(boolean usedSuggest) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_USED_SUGGESTED_NAME, usedSuggest);
		Timber.d("trackRegister: %s", dataMap);
	}

	/**
	 * The map uses the argument directly, so storing the field after logging does not change this
	 * event and only affects later ones.
	 */
	public void trackRegisterButtonClick(String platform) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		Timber.d("trackRegisterButtonClick: %s", dataMap);
		this.platform = platform;
	}

	/**
	 * errorCode is boxed and may be null; HashMap keeps a null value under the code key.
	 */
	public void trackRegisterFail(Integer errorCode) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_CODE, errorCode);
		Timber.d("trackRegisterFail: %s", dataMap);
	}

	public void trackRegistrationSkipped() {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		Timber.d("trackRegistrationSkipped: %s", dataMap);
	}

	/**
	 * Unlike the success event this map has no invokedRegisterSignInBy entry, and the method key
	 * appears only for Smart Lock attempts.
	 */
	public void trackSigninFail(Integer errorCode, boolean smartLockLogin) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_CODE, errorCode);
		if (smartLockLogin) {
			dataMap.put(KEY_METHOD, VALUE_SMARTLOCK);
		}
		Timber.d("trackSigninFail: %s", dataMap);
	}

	public void trackSigninSuccess(boolean smartLockLogin) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		if (smartLockLogin) {
			dataMap.put(KEY_METHOD, VALUE_SMARTLOCK);
		}
		Timber.d("trackSigninSuccess: %s", dataMap);
	}

	public void trackSuggestedUsernameTap() {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(KEY_PLATFORM, platform);
		dataMap.put(KEY_INVOKED_REGISTER_BY, getLoginReasonString(loginReason));
		Timber.d("trackSuggestedUsernameTap: %s", dataMap);
	}
}
