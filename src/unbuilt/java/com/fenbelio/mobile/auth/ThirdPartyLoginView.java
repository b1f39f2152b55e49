package com.fenbelio.mobile.auth;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.webkit.WebViewClientCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CookieUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.web.EndpointConfig;

import m.c.Action1;
import m.c.Func0;
import m.c.Func1;
import m.Observable;

import n.a.Logger;

/**
 * View for logging in to third party accounts, embedding a WebView to handle authentication through the third party site.
 */

public class ThirdPartyLoginView extends FrameLayout
{
	private static final Uri THIRD_PARTY_URI = Uri.parse("https://api.fenbelio.com/generatetoken/thirdpartyandroid?os=Android");
	protected String thirdPartyLoginType;
	protected ProgressDialog mProgressDialog;
	private WebView webView;
	private ThirdPartyLoginListener loginListener;

	public ThirdPartyLoginView(Context context)
	{
		this(context, null);
	}

	public ThirdPartyLoginView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ThirdPartyLoginView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		FrameLayout.inflate(getContext(), R.layout.third_party_login_view, this);
		webView = findViewById(R.id.webview);

		webView.setWebViewClient(new WebViewClientCompat()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				if (mProgressDialog != null && mProgressDialog.isShowing()
					&& mProgressDialog.getWindow() != null && getContext() != null)
				{
					mProgressDialog.dismiss();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (url.startsWith(EndpointConfig.getOauthRedirectUrl())
					&& getContext() != null)
				{
					Uri url_data = Uri.parse(url);
					String refreshToken = url_data.getQueryParameter("refresh_token");
					startOAuthRequest(refreshToken);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Set the listener to receive callbacks on third party log in events
	 */
	public void setListener(ThirdPartyLoginListener listener)
	{
		this.loginListener = listener;
	}

	/**
	 * Set the string of the third party login type that will be used in fetching OAuth tokens for specific
	 * types of authentication.
	 */
	public void setLoginType(String loginType)
	{
		this.thirdPartyLoginType = loginType;
	}

	/**
	 * Start the login process for the set third party user and display relevant views for the login process.
	 */
	public void startLogin()
	{
		Context context = getContext();
		if (context instanceof Activity)
		{
			Activity activity = (Activity)context;
			CookieUtils.clearCookies();
			webView.clearCache(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setBackgroundColor(Color.WHITE);
			Uri thirdPartyUri = THIRD_PARTY_URI.buildUpon()
				.appendQueryParameter("type", thirdPartyLoginType)
				.build();
			webView.loadUrl(thirdPartyUri.toString());
			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setMessage(activity.getString(R.string.loading));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	/**
	 * Take the given refresh token from the third party login webview and request an access token with it from the
	 * Imgur API. The resulting OAuth data is saved and the account logged in, provided that the proper data was
	 * returned.
	 */
	protected void startOAuthRequest(String refreshToken)
	{
		// kick off oauth request
		Observable<OAuthResponse> oAuthRequest = Observable
			.defer(new Func0<Observable<OAuthResponse>>()
			{
				@Override
				public Observable<OAuthResponse> call()
				{

					OAuthResponse response = null;
					try
					{
						response =
							ImgurApplication.component()
								.imgurAuth()
								.requestNewAccessToken(refreshToken);

					}
					catch (NetworkErrorException e)
					{
						Logger.error("Error fetching refresh token from %s", thirdPartyLoginType);
					}
					return Observable.just(response);
				}
			})
			.compose(RxUtils.applyApiRequestSchedulers());

		oAuthRequest
			.onErrorReturn(new Func1<Throwable, OAuthResponse>()
			{
				@Override
				public OAuthResponse call(Throwable throwable)
				{
					Logger.error(throwable, "Auth token request failed");
					return null;
				}
			})
			.subscribe(new Action1<OAuthResponse>()
			{
				@Override
				public void call(OAuthResponse response)
				{
					// determine if we can login successfully
					if (response == null)
					{
						// error logging in
						if (loginListener != null)
						{
							loginListener.onThirdPartyLoginError();
						}
						return;
					}
					String username = response.getAccountUsername();
					long accountId = response.getAccountId();
					String accessToken = response.getAccessToken();
					String receivedRefreshToken = response.getRefreshToken();

					// save the users account
					ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
					imgurAuth.saveAccountAndLogIn(
						username,
						accountId,
						accessToken,
						receivedRefreshToken,
						thirdPartyLoginType);

					if (loginListener != null)
					{
						loginListener.onThirdPartyLoginSuccess();
					}
				}
			}, new Action1<Throwable>()
			{
				@Override
				public void call(Throwable throwable)
				{
					Logger.error(throwable, "Caught exception during oauth fetch");
					if (loginListener != null)
					{
						loginListener.onThirdPartyLoginError();
					}
				}
			});
	}

	/**
	 * Listener to specify events that can be raised from the specific third party login events
	 */
	public interface ThirdPartyLoginListener
	{
		/**
		 * Event raised when a third party login is completed successfully
		 */
		void onThirdPartyLoginSuccess();

		/**
		 * Event raised when a third party login is encountered / completed with failure
		 */
		void onThirdPartyLoginError();
	}
}
