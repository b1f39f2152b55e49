package com.fenbelio.mobile.auth;

import com.fenbelio.mobile.ImgurApplication;

import m.c.Func0;
import m.Observable;

/**
 * Basic RxJava Func0 that is used to attempt a login via the Imgur API with a username and password
 */
public class AttemptLoginFunc implements Func0<Observable<OAuthResponse>>
{
	String username;
	String password;

	public AttemptLoginFunc(String username, String password)
	{
		this.username = username;
		this.password = password;
	}

	@Override
	public Observable<OAuthResponse> call()
	{

		return ImgurApplication.component().privateApi()
				.login("password", "token", username, password);

	}
}
