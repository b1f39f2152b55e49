package com.fenbelio.mobile.loginreg;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.databinding.ActivityLogin2Binding;

import java.util.EnumSet;

/**
 * One implementation per login screen. Back navigation passes null flags, so onViewActivated must
 * accept a null pageFlags when a screen is returned to.
 */
public interface LoginSubViewInterface {
	/**
	 * Called when the primary button is clicked
	 */
	void onPrimaryButtonClicked();

	/**
	 * Show an error to the user
	 *
	 * @param errorMessage the message to show
	 */
	void showErrorMessage(String errorMessage);

	/**
	 * Called when this view becomes the active screen
	 *
	 * @param currentScreen the screen being shown
	 * @param binding       the binding for the activity
	 * @param pageFlags     the flags passed along with the screen, may be null
	 */
	void onViewActivated(LoginPresenter.LoginScreen currentScreen,
	                     ActivityLogin2Binding binding,
	                     @Nullable EnumSet<LoginPresenter.LoginScreenFlag> pageFlags);

	/**
	 * Called when this view stops being the active screen
	 */
	void onViewDeactivated();
}
