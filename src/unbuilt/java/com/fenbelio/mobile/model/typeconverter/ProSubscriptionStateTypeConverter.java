/*
 * Maps a pro-subscription state to and from a string. A non-empty, digits-only string is read as
 * the expiration date of a pro user; any other input gives a non-pro state with expiration zero.
 * Writing emits the date for a pro user and "false" otherwise.
 */
package com.fenbelio.mobile.model.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fenbelio.mobile.model.UserAccount;

public class ProSubscriptionStateTypeConverter extends StringBasedTypeConverter<UserAccount.ProSubscriptionState> {
    @Override
    public String convertToString(UserAccount.ProSubscriptionState object) {
        return object != null && object.isProUser() ? String.valueOf(object.getExpirationDate()) : "false";
    }

    @Override
    public UserAccount.ProSubscriptionState getFromString(String string) {
        // Example: "1700" gives pro with 1700, while "-5" or "false" give non-pro.
        if (!TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string)) {
            Long expirationDate = Long.valueOf(string);
            return new UserAccount.ProSubscriptionState(true, expirationDate);
        }
        return new UserAccount.ProSubscriptionState(false, 0L);
    }
}
