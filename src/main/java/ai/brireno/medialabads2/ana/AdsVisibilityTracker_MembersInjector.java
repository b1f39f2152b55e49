/*
 * Fills two fields of an AdsVisibilityTracker that already exists, its logger and its handler,
 * from two providers held by this injector. Callers build it through create or the constructor and
 * then call injectMembers once per tracker, and each call asks both providers again.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

import android.os.Handler;

public final class AdsVisibilityTracker_MembersInjector implements MembersInjector {
    public final Provider handlerSource;
    public final Provider loggerSource;

    /**
     * Parameters arrive logger first and handler second, the reverse of the field declarations.
     * Both are raw Providers, so swapping them still compiles and fails only with
     * ClassCastException at the casts in injectMembers.
     */
    public AdsVisibilityTracker_MembersInjector(Provider loggerSource, Provider handlerSource) {
        this.loggerSource = loggerSource;
        this.handlerSource = handlerSource;
    }

    public static MembersInjector create(Provider loggerSource, Provider handlerSource) {
        return new AdsVisibilityTracker_MembersInjector(loggerSource, handlerSource);
    }

    public static void injectHandler(AdsVisibilityTracker adsVisibilityTracker, Handler handler) {
        adsVisibilityTracker.handler = handler;
    }

    public static void injectLogger(AdsVisibilityTracker adsVisibilityTracker, BrireNoAdUnitLog brireNoAdUnitLog) {
        adsVisibilityTracker.logger = brireNoAdUnitLog;
    }

    public void injectMembers(Object instance) {
        injectMembers((AdsVisibilityTracker) instance);
    }

    public void injectMembers(AdsVisibilityTracker adsVisibilityTracker) {
        injectLogger(adsVisibilityTracker, (BrireNoAdUnitLog) this.loggerSource.get());
        injectHandler(adsVisibilityTracker, (Handler) this.handlerSource.get());
    }
}
