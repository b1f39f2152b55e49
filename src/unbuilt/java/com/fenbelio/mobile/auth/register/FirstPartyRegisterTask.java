/*
 * Submits a first-party account registration in the background and reduces the outcome to a
 * Boolean. The result is true only when the API returns a non-null response whose success flag is
 * set; a Retrofit error or a null response gives false.
 */
package com.fenbelio.mobile.auth.register;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.BasicApiV3Response;

import retrofit.RetrofitError;

public class FirstPartyRegisterTask extends AsyncTask<String, Long, Boolean> {
    private String mUsername;
    private String mEmail;
    private String mPassword;
    private String mConfirmPass;
    private boolean signupNewsletter;

    public FirstPartyRegisterTask(String username,
        String email,
        String pass,
        String confirmPassword,
        boolean signUpNewsletter) {
        this.mUsername = username;
        this.mEmail = email;
        this.mPassword = pass;
        this.mConfirmPass = confirmPassword;
        this.signupNewsletter = signUpNewsletter;
    }

    @Override
    protected Boolean doInBackground(String[] params) {
        Boolean success;
        try {
            // The newsletter choice is sent as the text "true" or "false".
            BasicApiV3Response response = ImgurApis.getApi().firstPartyRegister(mUsername, mEmail, mPassword,
                mConfirmPass, String.valueOf(signupNewsletter));
            // The null check comes first, so a missing body counts as a failure rather than
            // throwing.
            success = response != null && response.isSuccess();
        } catch (RetrofitError e) {
            success = false;
        }
        return success;
    }
}
