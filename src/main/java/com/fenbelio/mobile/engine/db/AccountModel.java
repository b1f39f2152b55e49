/*
 * Maps a logged-in account to a row of the "accounts" table through ActiveAndroid annotations, and
 * offers two ways to move data in and out. getMapFunc turns a cursor row into an AccountModel, and
 * Builder fills a ContentValues keyed by the same column-name constants used in the @Column
 * annotations. Because the annotations and the Builder share these constants, renaming a column
 * needs only one change here.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import rx.functions.Func1;

/**
 * Represents a single account that a user has logged into in the past
 */
@Table(name = AccountModel.TABLE_NAME, id = "_id")
public class AccountModel extends Model {

    /**
     * Values meant for accountType; the column accepts any string, so nothing here enforces this
     * set.
     */
    public static final String TYPE_FIRST_PARTY = "imgur";
    public static final String TYPE_FACEBOOK = "facebook";
    public static final String TYPE_TWITTER = "twitter";
    public static final String TYPE_GOOGLE = "google";
    public static final String TYPE_YAHOO = "yahoo";
    public static final String TABLE_NAME = "accounts";

    public static final String ACCOUNT_TYPE = "account_type";
    public static final String ACCOUNT_ID = "account_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String USERNAME = "username";

    @Column(name = ACCOUNT_TYPE)
    public String accountType;
    /**
     * accountId is unique, so at most one row exists per account id.
     */
    @Column(name = ACCOUNT_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE) // Explicitly replace the row instead of ignoring writes
    public long accountId;
    @Column(name = ACCESS_TOKEN)
    public String accessToken;
    @Column(name = REFRESH_TOKEN)
    public String refreshToken;
    @Column(name = USERNAME)
    public String username;

    /**
     * Returns an AccountModel mapping function for cursors
     */
    public static Func1<Cursor, AccountModel> getMapFunc() {
        // Returns a fresh mapper on each call. Each call of the mapper reads only the cursor's
        // current row and does not move the cursor, so the caller must position it first.
        return new Func1<Cursor, AccountModel>() {
            @Override
            public AccountModel call(Cursor c) {
                // When DexBridge reports "com.activeandroid" disabled, this returns null and the
                // load step below returns without reading, so the mapper yields null instead of an
                // account.
                AccountModel account = safedk_AccountModel_init_0845e87c6d9144e1e6ad550fe8cb36b7();
                safedk_Model_loadFromCursor_87d312bf902bf2e07d2172ca3af0538b(account, c);
                return account;
            }

            // Creates the model between startMeasure and stopMeasure calls that share one
            // signature string as their key.
            public static AccountModel safedk_AccountModel_init_0845e87c6d9144e1e6ad550fe8cb36b7() {
                Logger.d("ActiveAndroid|SafeDK: Call> Lcom/fenbelio/mobile/db/AccountModel;-><init>()V");
                if (!DexBridge.isSDKEnabled("com.activeandroid")) {
                    return null;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.activeandroid", "Lcom/fenbelio/mobile/db/AccountModel;-><init>()V");
                AccountModel model = new AccountModel();
                instance.stopMeasure("Lcom/fenbelio/mobile/db/AccountModel;-><init>()V");
                return model;
            }

            // Uses the same gate and measuring pattern as the constructor wrapper, around
            // Model.loadFromCursor, which fills the annotated fields of p0 from p1's current row.
            public static void safedk_Model_loadFromCursor_87d312bf902bf2e07d2172ca3af0538b(Model p0, Cursor p1) {
                Logger.d("ActiveAndroid|SafeDK: Call> Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
                if (!DexBridge.isSDKEnabled("com.activeandroid")) {
                    return;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.activeandroid",
                        "Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
                p0.loadFromCursor(p1);
                instance.stopMeasure("Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
            }
        };
    }

    /**
     * Builder to build ContentValues for faster value assignments
     */
    public static final class Builder {
        /**
         * Holds one ContentValues per Builder; each setter writes into it, and calling a setter
         * again overwrites the earlier value for that column.
         */
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder accountType(final String value) {
            values.put(ACCOUNT_TYPE, value);
            return this;
        }

        public Builder accountId(final long accountId) {
            values.put(ACCOUNT_ID, accountId);
            return this;
        }

        public Builder accessToken(final String accessToken) {
            values.put(ACCESS_TOKEN, accessToken);
            return this;
        }

        public Builder refreshToken(final String refreshToken) {
            values.put(REFRESH_TOKEN, refreshToken);
            return this;
        }

        public Builder username(final String username) {
            values.put(USERNAME, username);
            return this;
        }

        /**
         * Returns the Builder's own ContentValues, not a copy, so setters called after build still
         * change the returned object.
         */
        public ContentValues build() {
            return values;
        }
    }
}
