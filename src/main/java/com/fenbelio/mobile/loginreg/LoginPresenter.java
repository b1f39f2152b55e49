/*
 * Drives the login and registration flow by keeping a back stack of screens, telling a weakly held
 * view which screen to show and with which flags, and holding values entered on one screen for the
 * next. Third-party sign-in runs from startThirdPartySignIn through processThirdPartyLoginResponse
 * and handleSuccessfulLogin into onSuccessfulSignIn. onSuccessfulSignIn fetches the profile,
 * handleProfileResponse stores it, and handleLoginCompleted may hand a success runnable to Smart
 * Lock. That runnable shows the Success screen and resets the stack. Calls that need the view
 * first check that the weak reference still holds one and otherwise skip the view step.
 */
package com.fenbelio.mobile.loginreg;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;
import com.fenbelio.mobile.loginreg.util.ThirdPartyLoginSubscriber;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Presenter used to display sign in and register views
 */
public class LoginPresenter extends AbsLoginPresenter {

	// the email/username to be used in the next screen
	String usernameOrEmail;

	/**
	 * Holds the typed password or, after startThirdPartySignIn, the provider access token;
	 * onSuccessfulSignIn clears it.
	 */
	String password;

	/**
	 * Weak so the presenter does not keep the view alive; every get() here is preceded by a
	 * WeakRefUtils.isWeakRefSafe check.
	 */
	WeakReference<LoginViewInterface> viewInterfaceRef;

	/**
	 * Only stored and returned through the getter and setter; nothing else in this class reads it.
	 */
	int loginReason;

	/**
	 * Back stack whose last entry is the current screen. It always holds at least one entry,
	 * because the constructor and resets seed it and back navigation never pops the last one.
	 * getCurrentScreen and the success runnable therefore read the last element without a size
	 * check.
	 */
	ArrayList<LoginScreen> userScreenNavList = new ArrayList<>();

	private String phoneNumber;
	private String countryCode;
	private String referenceId;
	private String smsCode;

	public LoginPresenter() {
		userScreenNavList.add(LoginScreen.Landing);
	}

	@Override
	public void setLoginViewInterface(LoginViewInterface loginViewInterface) {
		this.viewInterfaceRef = new WeakReference<>(loginViewInterface);
	}

	/**
	 * Builds the runnable that shows Success. A sign-in whose current screen is ResetPassword gets
	 * both DID_RESET_PASSWORD and USER_HAS_AN_ACCOUNT; otherwise a sign-up passes null flags and a
	 * sign-in passes USER_HAS_AN_ACCOUNT.
	 */
	private Runnable getOnSignInRunnable(final boolean isSigningUp) {
		return new Runnable() {
			@Override
			public void run() {
				if (userScreenNavList.get(userScreenNavList.size() - 1) == LoginScreen.ResetPassword) {
					EnumSet<LoginScreenFlag> flags = EnumSet.of(LoginScreenFlag.DID_RESET_PASSWORD, LoginScreenFlag.USER_HAS_AN_ACCOUNT);
					goToScreen(LoginScreen.Success, flags);
				} else {
					goToScreen(LoginScreen.Success, isSigningUp ? null : EnumSet.of(LoginScreenFlag.USER_HAS_AN_ACCOUNT));
				}
				// Replacing the stack with Success alone leaves one entry, so a later back press
				// returns false rather than revisiting login screens.
				userScreenNavList.clear();
				userScreenNavList.add(LoginScreen.Success);
			}
		};
	}

	/**
	 * Runs the success runnable once the login is stored. With exactly one logged-in account and a
	 * Smart Lock helper, the runnable is given to the helper to run after its save attempt, and
	 * this method returns at once. A save that throws an Exception is logged as a custom event,
	 * and the runnable runs here instead. With a null list or zero or several accounts, the
	 * runnable runs immediately.
	 */
	private void handleLoginCompleted(SmartLockHelper smartLockHelper, boolean isSigningUp) {
		List<AccountEntity> accounts = ImgurApplication.component().imgurAuth().getLoggedInImgurAccount();

		if (accounts != null && accounts.size() == 1) {
			Runnable onSignInRunnable = getOnSignInRunnable(isSigningUp);
			try {
				try {
					AccountEntity account = accounts.get(0);
					if (smartLockHelper != null) {
						smartLockHelper.setPostSaveAttemptRunnable(onSignInRunnable);
						smartLockHelper.saveAccount(account.getUsername(), password, account.getAccountType());
					}
					return;
				} catch (Exception e) {
					Timber.e(e, "Exception when attempting to save with Smart Lock");
					Map<String, Object> customMap = CrashlyticsUtils.getUserInfoMap();
					customMap.put("exception", e.getMessage());
					ImgurApplication.component().events().logCustom("smart_lock_failure", customMap);
				}
			} catch (Throwable t) {
				onSignInRunnable.run();
				throw t;
			}
			onSignInRunnable.run();
			return;
		}
		getOnSignInRunnable(isSigningUp).run();

	}

	/**
	 * Account data is saved before onSuccessfulSignIn. Passing false means this path always counts
	 * as sign-in, so Success gets USER_HAS_AN_ACCOUNT unless the current screen is ResetPassword.
	 */
	private void handleSuccessfulLogin(OAuthResponse response, String authenticationType) {
		ImgurApplication.component().imgurAuth().saveAccount(
				response.getAccountUsername(),
				response.getAccountId(),
				response.getAccessToken(),
				response.getRefreshToken(),
				authenticationType
		);

		onSuccessfulSignIn(false);
	}

	private void handleProfileResponse(SmartLockHelper smartLockHelper, boolean isSigningUp, ImgurAccountInfoResponse response) throws JSONException {
		ImgurAccountInfo accountInfo = response.getData();
		// Reputation passes through Double and longValue, which drops any fraction: 12.9 is saved
		// as 12.
		long reputation = Double.valueOf(accountInfo.getReputation()).longValue();
		ImgurApplication.component().imgurAuth().saveUserReputation(reputation);
		ImgurApplication.component().imgurAuth().saveCommunityMembership(accountInfo.getIsCommunity());
		ImgurApplication.component().imgurAuth().saveUserEmailAndLogIn(accountInfo.getEmail());
		DataAnalyticsTracker analyticsTracker = (DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class);
		analyticsTracker.onUserIdentified(Long.toString(accountInfo.getId()), accountInfo.isSubscribed(), accountInfo.isShowMature(), NotificationManagerCompat.from(ImgurApplication.getAppContext()).areNotificationsEnabled(), ImgurApplication.component().sessionManager().getSessionCount());

		// Completion runs only after reputation, community membership, email and the analytics
		// identity are recorded.
		handleLoginCompleted(smartLockHelper, isSigningUp);
	}

	@Override
	public void setLoginReason(int reason) {
		loginReason = reason;
	}

	@Override
	public int getLoginReason() {
		return loginReason;
	}

	@Nullable
	@Override
	public String getUsernameOrEmail() {
		return usernameOrEmail;
	}

	@Override
	public void setUsernameOrEmail(String usernameOrEmail) {
		this.usernameOrEmail = usernameOrEmail;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void startThirdPartySignIn(String providerId, String email, String accessToken) {
		// The email and access token go into the username and password fields, and the subscriber
		// receives the stored password, which here is the access token.
		usernameOrEmail = email;
		password = accessToken;

		// Without a live view no request is made, though the two fields above are already set.
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {

			ThirdPartyLoginSubscriber thirdPartyLoginSubscriber = new ThirdPartyLoginSubscriber(
					viewInterfaceRef.get(),
					LoginPresenter.this,
					providerId,
					email,
					password
			);

			addDisposable(
					ImgurApplication.component().privateApi().thirdPartyLogin(providerId, accessToken)
							.compose(RxUtils.applyApiRequestSchedulers())
							.subscribeWith(thirdPartyLoginSubscriber)
			);
		}
	}

	@Override
	public void onSmsVerificationCodeRequest() {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			viewInterfaceRef.get().startSmsRetrieverClient();
		}
	}

	/**
	 * Called when the new user creates their account or returning user enters
	 * their correct password
	 */
	@Override
	public void onSuccessfulSignIn(final boolean isSigningUp) {
		// The profile is fetched on the io scheduler and handled on the main thread. A failure is
		// only logged, so the flow then stops without reaching the Success screen.
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			final SmartLockHelper smartLockHelper = viewInterfaceRef.get().getSmartLockHelper();
			addDisposable(ImgurApplication.component().profileApi().profile("me")
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(accountInfoResponse -> handleProfileResponse(smartLockHelper, isSigningUp, accountInfoResponse),
							throwable -> Timber.e(throwable, "Failed to get user's profile after login")));
		}

		// Credentials are cleared right after the request starts, and also when no view was
		// attached.
		usernameOrEmail = null;
		password = null;
	}

	@Override
	public void goToScreen(LoginScreen screen, EnumSet<LoginScreenFlag> flags) {
		// With the view gone nothing is shown and the stack stays unchanged.
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			LoginScreen previousScreen;
			// ResetPassword always starts a fresh stack holding only Landing, so the view
			// transitions from Landing and back leads there.
			if (screen == LoginScreen.ResetPassword) {
				previousScreen = LoginScreen.Landing;
				userScreenNavList.clear();
				userScreenNavList.add(previousScreen);
			} else {
				previousScreen = userScreenNavList.get(userScreenNavList.size() - 1);
			}

			// Drop an earlier TroubleSigningIn entry and everything after it so it isn't stacked twice
			if (screen == LoginScreen.TroubleSigningIn
					&& userScreenNavList.contains(LoginScreen.TroubleSigningIn)) {
				// Example: the stack Landing, EmailUsername, TroubleSigningIn, ForgotPassword is
				// cut to Landing, EmailUsername, and the push below restores a single
				// TroubleSigningIn. previousScreen was read before the cut, so the view still
				// animates from ForgotPassword.
				List<LoginScreen> newList = userScreenNavList.subList(0, userScreenNavList.indexOf(LoginScreen.TroubleSigningIn));
				userScreenNavList = new ArrayList<>(newList);
			}

			// The view is told about the move before the push, so it sees the old top as
			// previousScreen.
			viewInterfaceRef.get().showScreen(previousScreen, screen, flags);
			userScreenNavList.add(screen);
		}
	}

	@Override
	public LoginScreen getCurrentScreen() {
		return userScreenNavList.get(userScreenNavList.size() - 1);
	}

	@Override
	public boolean isPrimaryButtonEnabled() {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			return viewInterfaceRef.get().isPrimaryButtonEnabled();
		}
		return false;
	}

	@Override
	public void setPrimaryButtonEnabled(boolean enabled) {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			viewInterfaceRef.get().setPrimaryButtonEnabled(enabled);
		}
	}

	@Override
	public void forceKeyboardToShow() {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			viewInterfaceRef.get().showKeyboard();
		}
	}

	@Override
	public boolean onPresentableBackPressed(Activity activity) {
		// Returns false and leaves the stack alone when only one screen remains or the view is
		// gone. Otherwise it pops the top and shows the reverse transition with null flags.
		if (userScreenNavList.size() < 2) {
			return false;
		}
		LoginScreen previousScreen = userScreenNavList.get(userScreenNavList.size() - 2);
		LoginScreen currentScreen = userScreenNavList.get(userScreenNavList.size() - 1);
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			userScreenNavList.remove(userScreenNavList.size() - 1);
			viewInterfaceRef.get().showScreen(currentScreen, previousScreen, null);
			return true;
		}

		return false;
	}

	@Override
	public void onTroubleSigningInClicked(View view) {
		OnboardingAnalytics.logHavingTroubleSelected();
		goToScreen(LoginScreen.TroubleSigningIn, null);
	}

	@Override
	public void processThirdPartyLoginResponse(
			ThirdPartyLoginResponse response,
			String accessToken,
			String authenticationType,
			OnboardingAnalytics.LogInMethod logInMethod) {
		// Registration sends the user to username creation with a flag for the provider. An
		// authenticationType other than google, facebook or openpass stores the email but does not
		// navigate.
		if (response.isRequiresRegistration()) {
			usernameOrEmail = response.getEmail();
			if ("google".equals(authenticationType)) {
				goToScreen(LoginScreen.NewUserCreateUsername, EnumSet.of(LoginScreenFlag.THIRD_PARTY_REGISTRATION_GOOGLE));
			} else if ("facebook".equals(authenticationType)) {
				goToScreen(LoginScreen.NewUserCreateUsername, EnumSet.of(LoginScreenFlag.THIRD_PARTY_REGISTRATION_FACEBOOK));
			} else if ("openpass".equals(authenticationType)) {
				goToScreen(LoginScreen.NewUserCreateUsername, EnumSet.of(LoginScreenFlag.THIRD_PARTY_REGISTRATION_OPEN_PASS));
			}
		} else {
			// Map ThirdPartyLoginResponse to OAuthResponse for handleSuccessfulLogin
			OAuthResponse oAuthResponse = new OAuthResponse();
			oAuthResponse.setAccountUsername(response.getAccountUsername());
			oAuthResponse.setTokenType(response.getTokenType());
			oAuthResponse.setExpiresIn(response.getExpiresIn());
			oAuthResponse.setRefreshToken(response.getRefreshToken());
			oAuthResponse.setAccessToken(response.getAccessToken());
			oAuthResponse.setAccountId(response.getAccountId());
			oAuthResponse.setScope(response.getScope());
			oAuthResponse.setAccountId(response.getAccountId());
			handleSuccessfulLogin(oAuthResponse, authenticationType);
			// Analytics follow the account save and the profile request. The success event is
			// skipped when the view is gone, while the network-attempt event is always sent.
			if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
				viewInterfaceRef.get().getAnalytics().trackSigninSuccess(false);
			}
			OnboardingAnalytics.trackLogInNetworkAttempt(true, logInMethod);
		}
	}

	@Override
	public RelativeLayout getBottomActionsContainer() {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			return viewInterfaceRef.get().getBottomActionsContainer();
		}
		return null;
	}

	@Nullable
	@Override
	public GradientPagerView getGradientPagerView() {
		if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
			return viewInterfaceRef.get().getGradientPagerView();
		}
		return null;
	}

	/**
	 * Restores the stack to its initial single Landing entry; entered values such as phone number
	 * and SMS code are kept.
	 */
	public void resetLoginPresenter() {
		userScreenNavList.clear();
		userScreenNavList.add(LoginScreen.Landing);
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	/**
	 * Screens tracked on the back stack. ResetPassword through goToScreen, and Success through the
	 * sign-in runnable, replace the whole stack when reached.
	 */
	public enum LoginScreen {
		Landing,
		EmailUsername,
		NewUserCreatePassword,
		AccountExistsEnterPassword,
		NewUserCreateUsername,
		TroubleSigningIn,
		ForgotPassword,
		Success,
		ResetPassword,
		PhoneNumber,
		PhoneNumberLearnMore,
		VerifyCode
	}

	/**
	 * Represent additional information about the current state of the displayed screen
	 */
	public enum LoginScreenFlag {
		USER_HAS_AN_ACCOUNT,
		THIRD_PARTY_REGISTRATION_GOOGLE,
		THIRD_PARTY_REGISTRATION_FACEBOOK,
		THIRD_PARTY_REGISTRATION_OPEN_PASS,
		DID_RESET_PASSWORD
	}
}
