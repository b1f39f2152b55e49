/*
 * Runs one third-party token exchange off the main thread for LoginActivity. onPreExecute shows a
 * progress dialog, and doInBackground asks the authorization singleton for an access token.
 * onPostExecute dismisses the dialog, then either passes the response, with the third-party type
 * given at construction, to handleSuccessfulLogin or shows a long error toast when the response is
 * null. Cancelling dismisses the dialog if it was created.
 */
package com.fenbelio.mobile.auth;

import android.accounts.NetworkErrorException;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;

/**
 * Background task that exchanges a third-party token for an access token and completes the login,
 * or shows an error message if no response was received.
 */
final class LoginActivity$MyRequestAccessTokenTask extends AsyncTask<String, Void, OAuthResponse> {
  final LoginActivity loginActivity;
  private ProgressDialog mProgressDialog;
  /**
   * Handed through to handleSuccessfulLogin, which stores it as the account's third-party type.
   */
  private String mThirdPartyType;

  LoginActivity$MyRequestAccessTokenTask(final LoginActivity loginActivity, String thirdPartyType) {
      this.loginActivity = loginActivity;
      this.mThirdPartyType = thirdPartyType;
  }

  @Override
  protected OAuthResponse doInBackground(String... params) {
      // the third-party token to exchange
      String thirdPartyIdToken = params[0];

      // Starts null so a network failure falls through to a null return, which onPostExecute
      // reports as a failed login; only params[0] is read, so at least one string must be passed.
      OAuthResponse oAuthResponse = null;
      try {
          oAuthResponse = ImgurAuthorization.getInstance().requestNewAccessToken(thirdPartyIdToken);
      } catch (NetworkErrorException e) {
          // Ignored; a null response is reported in onPostExecute.
      }

      return oAuthResponse;
  }

  @Override
  protected void onPreExecute() {
      super.onPreExecute();
      mProgressDialog = new ProgressDialog(loginActivity);
      mProgressDialog.setMessage(loginActivity.getString(R.string.logging_in_ellipsis));
      mProgressDialog.show();
  }

  @Override
  protected void onCancelled() {
      super.onCancelled();
      if (mProgressDialog != null) {
          mProgressDialog.dismiss();
      }
  }

  @Override
  protected void onPostExecute(OAuthResponse oAuthResponse) {
      super.onPostExecute(oAuthResponse);
      mProgressDialog.dismiss();

      if (oAuthResponse != null) {
          loginActivity.handleSuccessfulLogin(oAuthResponse, mThirdPartyType);
      } else {
          Toast.makeText(loginActivity, R.string.bad_request_must_be_fixed, Toast.LENGTH_LONG).show();
      }
  }
}
