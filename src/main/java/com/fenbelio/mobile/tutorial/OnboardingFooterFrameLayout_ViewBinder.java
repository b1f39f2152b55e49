/*
 * Hands back a new binding for the footer, and that binding is the Unbinder that fills and later
 * clears its view fields.
 */
package com.fenbelio.mobile.tutorial;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OnboardingFooterFrameLayout_ViewBinder implements ViewBinder<OnboardingFooterFrameLayout> {
  @Override
  public Unbinder bind(Finder finder, OnboardingFooterFrameLayout target, Object source) {
    return new OnboardingFooterFrameLayout_ViewBinding<>(target, finder, source);
  }
}
