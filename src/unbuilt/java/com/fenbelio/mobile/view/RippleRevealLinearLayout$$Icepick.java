/*
 * Copies the layout's five @State fields, its two ripple timestamps and three reveal flags, into a
 * Bundle and back, stacked on top of the parent view state. Save lets the superclass store first,
 * then wraps the incoming state with putParent before writing the fields. Restore reads the fields
 * first, then unwraps the parent state, hands it to the superclass and returns it so the view can
 * pass it on to its own superclass.
 */
package com.fenbelio.mobile.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class RippleRevealLinearLayout$$Icepick<T extends com.fenbelio.mobile.view.RippleRevealLinearLayout> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * Built with this class's qualified name plus a dot as a prefix string and the shared bundler
   * map, which nothing here fills; every get and put goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.view.RippleRevealLinearLayout$$Icepick.", BUNDLERS);
  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.rippleStartTime = H.getLong(bundle, "rippleStartTime");
    target.rippleEndTime = H.getLong(bundle, "rippleEndTime");
    target.isRevealing = H.getBoolean(bundle, "isRevealing");
    target.isConcealing = H.getBoolean(bundle, "isConcealing");
    target.isRevealed = H.getBoolean(bundle, "isRevealed");
    state = H.getParent(bundle);
    super.restore(target, state);
    return state;
  }
  @Override public Parcelable save(T target, Parcelable state) {
    super.save(target, state);
    Bundle bundle = H.putParent(state);
    H.putLong(bundle, "rippleStartTime", target.rippleStartTime);
    H.putLong(bundle, "rippleEndTime", target.rippleEndTime);
    H.putBoolean(bundle, "isRevealing", target.isRevealing);
    H.putBoolean(bundle, "isConcealing", target.isConcealing);
    H.putBoolean(bundle, "isRevealed", target.isRevealed);
    return bundle;
  }
}
