/*
 * Sets the friendlyObstructions set of an AdsVisibilityTracker.TrackedView from a single provider,
 * so a view built elsewhere can be wired afterwards.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.collections.ObservableWeakSet;

import android.view.View;

public final class AdsVisibilityTracker_TrackedView_MembersInjector implements MembersInjector {
    public final Provider friendlyObstructionsSource;

    public AdsVisibilityTracker_TrackedView_MembersInjector(Provider friendlyObstructionsSource) {
        this.friendlyObstructionsSource = friendlyObstructionsSource;
    }

    public static MembersInjector create(Provider friendlyObstructionsSource) {
        return new AdsVisibilityTracker_TrackedView_MembersInjector(friendlyObstructionsSource);
    }

    /**
     * Assigns the field directly with no null check, so the field must stay reachable from this
     * package.
     */
    public static void injectFriendlyObstructions(AdsVisibilityTracker.TrackedView trackedView, ObservableWeakSet<View> observableWeakSet) {
        trackedView.friendlyObstructions = observableWeakSet;
    }

    /**
     * Bridge for the raw MembersInjector interface: an object that is not a TrackedView throws
     * ClassCastException here, before the provider is asked.
     */
    public void injectMembers(Object instance) {
        injectMembers((AdsVisibilityTracker.TrackedView) instance);
    }

    public void injectMembers(AdsVisibilityTracker.TrackedView trackedView) {
        injectFriendlyObstructions(trackedView, (ObservableWeakSet) this.friendlyObstructionsSource.get());
    }
}
