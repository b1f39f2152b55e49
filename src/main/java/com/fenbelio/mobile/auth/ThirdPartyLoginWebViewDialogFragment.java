/*
 * Shows a frameless dialog whose WebView runs a third-party login page and captures the refresh
 * token that the page redirects with. newInstance stores the login type in the arguments, and
 * onCreate reads it back. onCreateView wires the WebViewClient. onActivityCreated runs after the
 * view exists: it clears cookies and cache, loads the login URL and shows a blocking progress
 * dialog. When the WebView is sent to the configured OAuth redirect URL, the token and the login
 * type go to the host LoginActivity and the dialog closes.
 */
package com.fenbelio.mobile.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CookieUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;

public class ThirdPartyLoginWebViewDialogFragment extends DialogFragment {

    /**
     * Login type taken from the arguments; it is sent as the type query parameter and passed back
     * with the token.
     */
    String mThirdPartyLoginType;
    /**
     * Created and shown in onActivityCreated, and dismissed by onPageFinished once a page has
     * loaded.
     */
    ProgressDialog mProgressDialog;
    LoginActivity mActivity;

    private WebView mWebView;
    private static final Uri THIRD_PARTY_URI = Uri.parse(
            "https://api.fenbelio.com/generatetoken/thirdpartyandroid?os=Android"
    );

    /**
     * Create instances through this factory: onCreate reads the type from the arguments, and
     * getArguments() is null for an instance made with the bare constructor. The key must match
     * the one read in onCreate.
     */
    public static ThirdPartyLoginWebViewDialogFragment newInstance(String thirdPartyLoginTypeString) {
        ThirdPartyLoginWebViewDialogFragment fragment = new ThirdPartyLoginWebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString("thirdPartyLoginType", thirdPartyLoginTypeString);
        fragment.setArguments(args);
        return fragment;
    }

    public ThirdPartyLoginWebViewDialogFragment() {
        // Required empty public constructor
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sets the frameless style with the default theme (0) before the base class builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs the host to be a LoginActivity; any other host throws ClassCastException
        // here.
        mActivity = ((LoginActivity) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThirdPartyLoginType = getArguments().getString("thirdPartyLoginType");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_third_party_login_webview, container, false);
        mWebView = (WebView) rootView.findViewById(R.id.webview);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // show the progress message as the title
                Dialog dialog = getDialog();
                // getDialog() is null when the fragment is not shown as a dialog, so the title is
                // set only when a dialog exists.
                if (dialog != null) {
                    dialog.setTitle(R.string.oauth_progress_message);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // remove the progress dialog
                if (mProgressDialog != null
                        && mProgressDialog.isShowing()
                        && mProgressDialog.getWindow() != null
                        && getActivity() != null) {
                    // The dialog is dismissed only while it is showing, its window exists and the
                    // fragment is attached, so later page loads do not touch a dialog that is
                    // already gone.
                    mProgressDialog.dismiss();
                }
                // clear the title
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.setTitle(null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL starting with the redirect URL ends the flow. If the fragment has been
                // detached, the check fails and returning false lets the URL load normally.
                if (url.startsWith(EndpointConfig.getOauthRedirectUrl()) && getActivity() != null) {
                    Uri uri = Uri.parse(url);
                    // getQueryParameter returns null when refresh_token is absent, and that null
                    // is passed on unchanged.
                    String refreshToken = uri.getQueryParameter("refresh_token");
                    mActivity.requestAccessToken(refreshToken, mThirdPartyLoginType);
                    dismiss();
                    // Returning true stops the WebView from loading the redirect URL itself.
                    return true;
                }
                return false;
            }
        });
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cookies and cache are cleared before loading, so the provider page does not reuse an
        // earlier session.
        CookieUtils.clearCookies();
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.WHITE);
        // For a login type of twitter, the query becomes os=Android&type=twitter.
        mWebView.loadUrl(THIRD_PARTY_URI.buildUpon().appendQueryParameter("type", mThirdPartyLoginType).build().toString());
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.oauth_progress_message));
        // Back presses and outside touches do not close it; only onPageFinished removes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
}
