/*
 * Saves and restores the activity's userHasPerformedSuccessfulSearch flag in a Bundle through a
 * helper given this class's name as a prefix. Each direction also chains to the superclass
 * injector for any inherited state.
 */
package com.fenbelio.mobile.messaging;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserSearchActivity$$Icepick<T extends com.fenbelio.mobile.messaging.UserSearchActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper helper = new Injector.Helper("com.fenbelio.mobile.messaging.UserSearchActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null bundle means there is no saved state, so neither this flag nor the superclass
        // state is touched.
        if (state == null) return;
        target.userHasPerformedSuccessfulSearch = helper.getBoolean(state, "userHasPerformedSuccessfulSearch");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putBoolean(state, "userHasPerformedSuccessfulSearch", target.userHasPerformedSuccessfulSearch);
    }
}
