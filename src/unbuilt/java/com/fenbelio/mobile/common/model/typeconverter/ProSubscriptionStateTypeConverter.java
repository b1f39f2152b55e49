/*
 * Stores a pro subscription state as one string: the expiration date's digits when the user is
 * pro, and "false" otherwise. It rebuilds the state from that text.
 */
package com.fenbelio.mobile.common.model.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fenbelio.mobile.common.model.UserAccount;

public class ProSubscriptionStateTypeConverter extends StringBasedTypeConverter<UserAccount.ProSubscriptionState> {

    @Override
    public String convertToString(UserAccount.ProSubscriptionState object) {
        if (object != null && object.isProUser()) {
            return String.valueOf(object.getExpirationDate());
        }

        return "false";
    }

    @Override
    public UserAccount.ProSubscriptionState getFromString(String string) {
        // Null, empty, and any text with a non-digit, "false" or "-5" included, read as not pro
        // with date 0. A non-pro state round-trips, and a pro one keeps its date, as "1700" gives
        // true and 1700.
        if (TextUtils.isEmpty(string) || !TextUtils.isDigitsOnly(string)) {
            return new UserAccount.ProSubscriptionState(false, 0L);
        }

        // Digits beyond the long range make Long.valueOf throw NumberFormatException.
        return new UserAccount.ProSubscriptionState(true, Long.valueOf(string));
    }
}
