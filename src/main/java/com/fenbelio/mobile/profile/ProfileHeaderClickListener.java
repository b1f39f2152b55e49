/*
 * Handles profile header clicks: DebouncingOnClickListener passes each accepted click to doClick,
 * which calls onHeaderTapped on the stored activity, so rapid repeat taps are filtered first.
 */
package com.fenbelio.mobile.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileHeaderClickListener extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity target;

    ProfileHeaderClickListener(ProfileActivity_ViewBinding profileActivity_ViewBinding, ProfileActivity profileActivity) {
        this.binding = profileActivity_ViewBinding;
        this.target = profileActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onHeaderTapped();
    }
}
