/*
 * Runs a third-party login request on a background thread and copies the reply into an
 * OAuthResponse. The constructor stores the platform type, the token and an optional secret.
 * getLoginRequest picks the two- or three-argument thirdPartyLogin call based on whether the
 * secret is empty. doInBackground blocks until the first emitted response and copies its fields.
 * The strings passed to execute are not read.
 */
package com.fenbelio.mobile.auth;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;

import io.reactivex.rxjava3.core.Observable;

public class ThirdPartyLoginTask extends AsyncTask<String, Long, OAuthResponse> {
    private String accessToken;
    private String accessSecret;
    private String thirdPartyType;

    /**
     * Asynchronous Task to handle sending the API request for third party logins
     */
    public ThirdPartyLoginTask(String thirdPartyType, String accessToken, String accessSecret) {
        this.thirdPartyType = thirdPartyType;
        this.accessToken = accessToken;
        this.accessSecret = accessSecret;
    }

    /**
     * AsyncTask runs this off the main thread, so the blocking wait below does not stall the UI.
     */
    @Override
    protected OAuthResponse doInBackground(String... strings) {
        // Null stays the result for an unsuccessful response or a network error. The caller
        // cannot tell these apart.
        OAuthResponse credentials = null;
        try {
            // blockingFirst waits for the first item and rethrows a stream error as a
            // RuntimeException, which the catch below absorbs.
            ThirdPartyLoginResponse response = getLoginRequest().blockingFirst();
            // The credentials object is created only after a response has arrived. A failure in
            // the request therefore leaves no half-filled result.
            credentials = new OAuthResponse();
            credentials.setAccountId(response.getAccountId());
            credentials.setAccountUsername(response.getAccountUsername());
            credentials.setTokenType(response.getTokenType());
            credentials.setExpiresIn(response.getExpiresIn());
            credentials.setRefreshToken(response.getRefreshToken());
            credentials.setAccessToken(response.getAccessToken());
            credentials.setScope(response.getScope());
        } catch (RuntimeException ignored) {
        }
        return credentials;
    }

    private Observable<ThirdPartyLoginResponse> getLoginRequest() {
        ImgurPrivateApi privateApi = ImgurApis.getPrivateApi();
        // TextUtils.isEmpty is true for both null and "", so either one selects the call without a
        // secret.
        return TextUtils.isEmpty(accessSecret)
                ? privateApi.thirdPartyLogin(thirdPartyType, accessToken)
                : privateApi.thirdPartyLogin(thirdPartyType, accessToken, accessSecret);
    }
}
