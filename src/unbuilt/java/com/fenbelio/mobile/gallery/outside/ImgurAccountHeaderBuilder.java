/*
 * Extends the MaterialDrawer header builder so that build returns an ImgurAccountHeader, which
 * attaches a click listener to the account name view. On a click, the listener starts the system
 * account chooser when ImgurAuthorization has no account, and otherwise opens ProfileActivity for
 * the signed-in username. After that, it calls b on the builder's drawer if there is one. The
 * listener reaches the activity and the builder only through weak references, so it keeps neither
 * of them alive. destroy on the header clears only its own activity field.
 */
package com.fenbelio.mobile.gallery.outside;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeaderBuilder;

import java.lang.ref.WeakReference;

/**
 * An AccountHeaderBuilder that builds an {@link ImgurAccountHeader}.
 */
public class ImgurAccountHeaderBuilder extends AccountHeaderBuilder {
    @Override
    public AccountHeader build() {
        // mActivity is read before super.build() is called, and that value is passed to the
        // header.
        Activity savedActivity = mActivity;
        super.build();
        // The value super.build() returns is discarded, and a new header is built from this
        // builder instead.
        return new ImgurAccountHeader(this, savedActivity);
    }


    private static class AccountNameClickListener implements View.OnClickListener {

        private WeakReference<Activity> activityRef;
        private WeakReference<ImgurAccountHeaderBuilder> headerBuilderRef;

        public AccountNameClickListener(Activity activity, ImgurAccountHeaderBuilder headerBuilder) {
            this.activityRef = new WeakReference<Activity>(activity);
            this.headerBuilderRef = new WeakReference<ImgurAccountHeaderBuilder>(headerBuilder);
        }

        @Override
        public void onClick(View v) {
            // If the activity has been collected, no navigation happens, but the drawer step below
            // still runs.
            Activity activity = activityRef.get();
            if (activity != null) {
                if (ImgurAuthorization.getInstance().getAccount() == null) {
                    // With no account signed in, this opens the system account chooser for the
                    // "com.fenbelio" account type. 25801 is the request code that onActivityResult
                    // receives.
                    activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                            new String[]{"com.fenbelio"},
                            true, null, "oauth2", null, null), 25801);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), ProfileActivity.class);
                    // The username and a navDrawer navigation-method tag are passed to
                    // ProfileActivity as string extras under these keys.
                    intent.putExtra("com.fenbelio.mobile.EXTRA_USERNAME", ImgurAuthorization.getInstance().getUsername());
                    intent.putExtra("com.fenbelio.mobile.EXTRA_NAV_METHOD", "navDrawer");
                    activity.startActivity(intent);
                }
            }
            // This step is skipped when the builder has been collected or has no drawer.
            if(headerBuilderRef.get() != null) {
                ImgurAccountHeaderBuilder headerBuilder = headerBuilderRef.get();
                if(headerBuilder.mDrawer != null) {
                    headerBuilder.mDrawer.b();
                }
            }
        }
    }

    /**
     * An implementation of AccountHeader from MaterialDrawer whose account name opens the account chooser
     * when no account is signed in, or the user's profile otherwise.
     */
    public class ImgurAccountHeader extends AccountHeader {

        private Activity mActivity;

        private View mAccountName;

        private int mSelectableItemBackgroundResId;

        protected ImgurAccountHeader(ImgurAccountHeaderBuilder builder, Activity activity) {
            super(builder);
            mActivity = activity;
            // Because this is an inner class, the name view is looked up inside the enclosing
            // builder's mAccountHeader view.
            mAccountName = ImgurAccountHeaderBuilder.this.mAccountHeader.findViewById(R.id.account_header_drawer_name);

            // The account name gets the theme's selectableItemBackground
            TypedValue tv = new TypedValue();
            // With resolveRefs set to true, references are followed, so tv.resourceId holds the
            // final resource ID used as the background below.
            activity.getTheme().resolveAttribute(R.attr.selectableItemBackground, tv, true);
            mSelectableItemBackgroundResId = tv.resourceId;

            // This runs last because initListeners reads both mAccountName and the resolved
            // background ID.
            initListeners();
        }

        private void initListeners() {
            // The listener receives the enclosing builder rather than this header, so it can reach
            // the builder's mDrawer.
            mAccountName.setOnClickListener(new AccountNameClickListener(mActivity, ImgurAccountHeaderBuilder.this));
            mAccountName.setBackgroundResource(mSelectableItemBackgroundResId);
        }

        public void destroy() {
            // This clears only this header's reference. The listener still holds its own weak
            // reference to the activity.
            mActivity = null;
        }
    }
}
