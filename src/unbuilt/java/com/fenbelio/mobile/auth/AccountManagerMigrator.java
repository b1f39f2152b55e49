/*
 * Copies every account of type ACCOUNT_TYPE from Android's AccountManager into the "accounts"
 * database table, then emits the id of the one whose name matches the saved "account_username"
 * preference, or -1. For each account it reads the id and third-party type from user data and
 * fetches the auth token. It decrypts the refresh token kept as the password with a
 * username-derived key, then re-encrypts it through ImgurAuth before inserting. A failure on one
 * account is logged and that account skipped, so the others still migrate.
 */
package com.fenbelio.mobile.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.db.AccountModel;
import com.squareup.sqlbrite.BriteDatabase;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import m.c.Func0;
import m.Observable;

import n.a.Logger;

public class AccountManagerMigrator implements Func0<Observable<Long>>
{
	public static final String ACCOUNT_TYPE = "com.fenbelio";
	public static final String AUTH_TOKEN_TYPE = "oauth2";
	private static final String USERDATA_ACCOUNT_ID = "com.fenbelio.mobile.USERDATA_ACCOUNT_ID";
	static final String PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION = "com.fenbelio.mobile.PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION";
	private SharedPreferences prefs;
	private BriteDatabase db;
	private ImgurAuth auth;

	AccountManagerMigrator(ImgurAuth auth, SharedPreferences prefs, BriteDatabase db)
	{
		this.auth = auth;
		this.prefs = prefs;
		this.db = db;
	}

	/**
	 * The AES key is the first 16 bytes of the SHA-1 digest of the username lowercased in the
	 * English locale, so "Bob" and "bob" give the same key. Any failure is rethrown unchecked and
	 * caught by the per-account handler in call().
	 */
	private String decryptManagerToken(String encrypted, String username)
	{
		byte[] ciphertext = Base64.decode(encrypted, Base64.NO_WRAP);
		String lc = username.toLowerCase(Locale.ENGLISH);
		try
		{
			byte[] usernameutf8 = lc.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digestOfUsername = md.digest(usernameutf8);
			byte[] keyBytes = Arrays.copyOfRange(digestOfUsername, 0, 16);
			SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] cleartext = cipher.doFinal(ciphertext);
			return new String(cleartext, "UTF-8");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public Observable<Long> call()
	{
		// Stays -1 unless the account named by lastUsername gets as far as the match below; a null
		// preference never matches.
		Long accountId = -1L;
		String lastUsername = prefs.getString("account_username", null);
		Context appContext = ImgurApplication.getAppContext();
		AccountManager manager = AccountManager.get(appContext);
		Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
		for (Account a : accounts)
		{
			try
			{
				String username = a.name;
				String userdataAccountId = manager.getUserData(a, USERDATA_ACCOUNT_ID);
				// Throws when the user data is missing or not a decimal number, which skips the
				// whole account.
				Long longAccountId = Long.valueOf(userdataAccountId);

				String thirdParty = manager.getUserData(a, "com.fenbelio.mobile.auth.USERDATA_THIRD_PARTY_TYPE");
				if (TextUtils.isEmpty(thirdParty))
				{
					thirdParty = "imgur";
				}

				// Blocks while the token is fetched, so call() must not run on the main thread.
				String accessToken = manager.blockingGetAuthToken(a, AUTH_TOKEN_TYPE, false);
				String encryptedRefreshToken = manager.getPassword(a);
				String refreshToken = decryptManagerToken(encryptedRefreshToken, username);

				if (username.equals(lastUsername))
				{
					accountId = longAccountId;
					prefs.edit()
						.putLong("account_id", longAccountId)
						.apply();
				}

				ContentValues values = new AccountModel.Builder()
					.username(username)
					.accountId(longAccountId)
					.accessToken(accessToken)
					.accountType(thirdParty)
					.refreshToken(auth.encryptToken(refreshToken, longAccountId))
					.build();
				db.insert("accounts", values);
			}
			catch (Exception ex)
			{
				// If the insert fails after the match, account_id has already been saved for that
				// account.
				Logger.error("Failed to migrate AccountManager accounts to Accounts DB table");
			}
		}

		return Observable.just(accountId);
	}
}
