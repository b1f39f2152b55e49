/*
 * Copies every account of ACCOUNT_TYPE from the Android AccountManager into the account box and
 * returns, through get, the id of the account whose name matches the stored account_username
 * preference, or -1 if none matches. decryptManagerToken decrypts each refresh token from its
 * AccountManager password, and auth.encryptToken then re-encrypts it under the account id before
 * the entity is built. A failure on one account is logged, and the loop moves on to the next.
 */
package com.fenbelio.mobile.engine.authentication

import Ta.o
import Wa.r
import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import android.util.Base64
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity
import io.objectbox.Box
import timber.log.Timber
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Migrates account details persisted in AccountManager to the Accounts DB table.
 * */
class AccountManagerMigrator(private val auth: ImgurAuth, private val prefs: SharedPreferences) : r<o<Long>> {

    /**
     * Opened lazily, so the box store is first touched when get runs, not at construction.
     */
    private val accountBox: Box<AccountEntity> by lazy { ImgurBox.boxStore.boxFor(AccountEntity::class.java) }

    override fun get(): o<Long> {
        // Ends up as the id of the account matching the stored username; it stays -1 when none
        // matches or that account throws before this is set.
        var oldestAccountId = -1L
        val currentAccount = prefs.getString("account_username", null as String?)
        val manager = AccountManager.get(ImgurApplication.getAppContext())
        val accounts = manager.getAccountsByType(ACCOUNT_TYPE)

        for (account in accounts) {
            try {
                val accountUsername = account.name
                // A missing or non-numeric id throws here, and the catch below skips the whole
                // account.
                val accountId = manager.getUserData(account, USERDATA_ACCOUNT_ID).toLong()
                var thirdPartyType = manager.getUserData(account, "com.fenbelio.mobile.engine.auth.USERDATA_THIRD_PARTY_TYPE")
                // Accounts with no stored type, or an empty one, are recorded as imgur.
                if (thirdPartyType.isNullOrEmpty()) {
                    thirdPartyType = "imgur"
                }
                // blockingGetAuthToken blocks the calling thread, so get must run off the main
                // thread; false means no auth-failure notification is shown.
                val accessToken = manager.blockingGetAuthToken(account, AUTH_TOKEN_TYPE, false)
                val encryptedToken = manager.getPassword(account)
                // Bad Base64 or a failed decryption throws here, and the account is skipped.
                val refreshToken = decryptManagerToken(encryptedToken, accountUsername)
                if (accountUsername == currentAccount) {
                    oldestAccountId = accountId
                    // The id is written to preferences before encryption and storage, so it stays
                    // even if a later step for this account throws.
                    prefs.edit().putLong("account_id", accountId).apply()
                }

                val newEncryptedRefreshToken = auth.encryptToken(refreshToken, accountId)
                val accountEntity = AccountEntity(
                    accountId = accountId,
                    username = accountUsername,
                    accessToken = accessToken,
                    refreshToken = newEncryptedRefreshToken,
                    thirdPartyType = thirdPartyType
                )

                accountBox.l(accountEntity)
            } catch (e: Exception) {
                Timber.e("Failed to migrate AccountManager accounts to Accounts DB table")
            }
        }

        return o.just(oldestAccountId)
    }

    /**
     * Decrypts the refresh token stored as the AccountManager password. The AES key is derived
     * from the SHA-1 digest of the UTF-8 bytes of the lowercased username.
     * */
    private fun decryptManagerToken(encryptedThenBase64String: String, username: String): String {
        val refreshTokenRaw = Base64.decode(encryptedThenBase64String, Base64.NO_WRAP)
        // Locale.ENGLISH makes the key bytes the same whatever the device locale, so a username
        // lowercases the same way everywhere.
        val localeKey = username.toLowerCase(Locale.ENGLISH)
        try {
            val utf8Key = localeKey.toByteArray(Charset.forName("UTF-8"))
            val utf8KeyDigest = MessageDigest.getInstance("SHA-1").digest(utf8Key)
            val secretKeySpec =
                SecretKeySpec(utf8KeyDigest.copyOfRange(0, 16), "AES") // Take the first 128bit and everything else away
            // With no mode or padding named, the provider defaults apply, and they must match how
            // the token was encrypted.
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val decrypted = cipher.doFinal(refreshTokenRaw)
            return String(decrypted, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            // Rethrown unchecked so the per-account catch in get handles it.
            throw RuntimeException(e)
        }
    }

    companion object {
        private const val USERDATA_ACCOUNT_ID = "com.fenbelio.mobile.USERDATA_ACCOUNT_ID"
        const val ACCOUNT_TYPE = "com.fenbelio"
        const val AUTH_TOKEN_TYPE = "oauth2"
        const val PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION = "com.fenbelio.mobile.PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION"
    }
}
