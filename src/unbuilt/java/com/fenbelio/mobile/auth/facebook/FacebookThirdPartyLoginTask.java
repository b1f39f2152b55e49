/*
 * Runs a third-party login exchange off the UI thread, using the access token given at
 * construction. onPreExecute shows a progress dialog, doInBackground sends the token to the
 * private API, and onPostExecute closes the dialog and routes the result. A response that needs
 * registration opens RegisterUsernameFragment with the token, the suggested username and the
 * email, under the "facebook" provider tag. Any other response has its token fields copied into an
 * OAuthResponse and passed to the activity's successful-login handler. A failed request yields
 * null, and then nothing happens beyond closing the dialog.
 */
package com.fenbelio.mobile.auth.facebook;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.auth.OAuthResponse;
import com.fenbelio.mobile.auth.ThirdPartyLoginResponse;
import com.fenbelio.mobile.auth.register.RegisterUsernameFragment;
import com.fenbelio.mobile.http.ImgurApis;

import retrofit.RetrofitError;

public class FacebookThirdPartyLoginTask extends AsyncTask<String, Long, ThirdPartyLoginResponse> {
    private LoginActivity mActivity;
    private String mAccessToken;
    private ProgressDialog mProgressDialog;
    private int mRegisterRequestCode;

    public FacebookThirdPartyLoginTask(String accessToken, LoginActivity loginActivity, int requestCode) {
        mAccessToken = accessToken;
        mActivity = loginActivity;
        mRegisterRequestCode = requestCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage(mActivity.getString(R.string.waiting_for_login));
        // The back key cannot close the dialog, so it stays up until onPostExecute or onCancelled
        // dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    protected ThirdPartyLoginResponse doInBackground(String[] params) {
        ThirdPartyLoginResponse loginResponse;
        try {
            // The token comes from the constructor field, not from the execute arguments.
            loginResponse = ImgurApis.getPrivateApi().facebookThirdPartyLogin(mAccessToken);
            // unwrap the payload when the response carries one
            if (loginResponse.getData() != null) {
                // getData returns the same response type, so a wrapped reply is swapped for its
                // inner payload; an unwrapped reply is used as it stands.
                loginResponse = loginResponse.getData();
            }
        } catch (RetrofitError e) {
            // A Retrofit failure becomes null, which onPostExecute reads as no login and no
            // registration.
            loginResponse = null;
        }
        return loginResponse;
    }

    @Override
    protected void onPostExecute(ThirdPartyLoginResponse loginResponse) {
        super.onPostExecute(loginResponse);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (loginResponse != null) {
            // The server asks for registration when the token is not yet tied to an account, so
            // the user picks a username first.
            if (loginResponse.isRequires_registration()) {
                // The fragment is put on the back stack, so pressing back returns to the previous
                // login screen.
                mActivity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vg_login_container,
                        RegisterUsernameFragment.newInstance(null, "facebook", mAccessToken, null,
                            loginResponse.getSuggested_username(), loginResponse.getEmail(), false),
                        "RegisterUsernameFragment")
                    .addToBackStack(null)
                    .commit();
            } else {
                // Each token field is copied one by one, so the third-party reply reaches the
                // shared login handler in the same form as a normal OAuth login.
                OAuthResponse oAuthResponse = new OAuthResponse();
                oAuthResponse.setAccount_username(loginResponse.getAccount_username());
                oAuthResponse.setToken_type(loginResponse.getToken_type());
                oAuthResponse.setExpires_in(loginResponse.getExpires_in());
                oAuthResponse.setRefresh_token(loginResponse.getRefresh_token());
                oAuthResponse.setAccess_token(loginResponse.getAccess_token());
                oAuthResponse.setScope(loginResponse.getScope());
                mActivity.handleSuccessfulLogin(oAuthResponse, "facebook");
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask skips onPostExecute after a cancel, so the dialog must also be dismissed here
        // or it would stay on screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
