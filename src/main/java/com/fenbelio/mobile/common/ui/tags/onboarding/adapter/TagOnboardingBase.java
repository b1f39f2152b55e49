/*
 * Declares an empty abstract base type with no members.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

public abstract class TagOnboardingBase {
}
