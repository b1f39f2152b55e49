/*
 * Shows a profile's reputation count, its notoriety tier, the join month and the first trophy,
 * using data held by the parent profile fragment. At attach it registers for account results and
 * takes the parent's gallery profile, adding an inner gallery callback only when that profile is
 * not loaded yet. onCreateView fills the text from the parent's current account info and the
 * trophy from the stored gallery profile. Later results update the views through the callbacks,
 * and onDetach removes the registrations made at attach.
 */
package com.fenbelio.mobile.profile.bio;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.Trophy;
import com.fenbelio.mobile.profile.GalleryProfileLoaderCallbacks;
import com.fenbelio.mobile.profile.ProfileFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shows a user's reputation, notoriety, join date and top trophy on their profile.
 */
public class BioReputationFragment extends Fragment implements LoaderManager.LoaderCallbacks<ImgurAccountInfo> {

    private String mUsername;
    GalleryProfile mGalleryProfile;
    private MyGalleryProfileLoaderCallbacks mGalleryCallbacks;
    /**
     * Both formatters are built once in the constructor and reused. They follow the default
     * locale, so "#,###" turns 1234567 into "1,234,567" in an English locale.
     */
    private final DecimalFormat mCommaFormatter;
    private final SimpleDateFormat mDateFormatter;
    private TextView mReputationCountView;
    private TextView mNotorietyView;
    private TextView mMemberSinceView;
    private ImageView mTrophyImageView;

    public static BioReputationFragment newInstance(String username) {
        BioReputationFragment fragment = new BioReputationFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    public BioReputationFragment() {
        mCommaFormatter = new DecimalFormat("#,###");
        // The pattern gives an abbreviated month name, a literal period and the four-digit year.
        mDateFormatter = new SimpleDateFormat("MMM. yyyy");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((ProfileFragment) getParentFragment()).addAccountLoaderCallbacks(this);
        mGalleryProfile = ((ProfileFragment) getParentFragment()).getGalleryProfile();
        // The inner callback exists only when the profile was missing at attach, which is why
        // onDetach checks it for null before removing it.
        if (mGalleryProfile == null) {
            mGalleryCallbacks = new MyGalleryProfileLoaderCallbacks();
            ((ProfileFragment) getParentFragment()).addGalleryProfileLoaderCallbacks(mGalleryCallbacks);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mUsername = bundle.getString("username");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_bio_reputation, container, false);
        mReputationCountView = (TextView) rootView.findViewById(R.id.text_user_profile_reputation_count);
        mNotorietyView = (TextView) rootView.findViewById(R.id.text_user_profile_reputation_notoriety);
        mMemberSinceView = (TextView) rootView.findViewById(R.id.text_user_profile_member_since);
        mTrophyImageView = (ImageView) rootView.findViewById(R.id.about_trophy_imageview);
        // Account info is read from the parent instead of being stored here, because
        // onLoadFinished draws only while resumed.
        ImgurAccountInfo accountInfo = ((ProfileFragment) getParentFragment()).getImgurAccountInfo();
        if (accountInfo != null) {
            updateUI(accountInfo);
        }
        if (mGalleryProfile != null) {
            updateTrophy();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Views are cleared so no destroyed hierarchy is kept; the gallery profile stays for the
        // next view.
        mReputationCountView = null;
        mNotorietyView = null;
        mMemberSinceView = null;
        mTrophyImageView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        ((ProfileFragment) getParentFragment()).removeAccountLoaderCallbacks(this);
        if (mGalleryCallbacks != null) {
            ((ProfileFragment) getParentFragment()).removeGalleryProfileLoaderCallbacks(mGalleryCallbacks);
        }
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        final boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // A swipe event tagged "reputation" is logged only on a change from hidden to visible
        // while resumed, with the old hint read before super replaces it.
        if (isResumed()) {
            // only generate event when the view is rendered and view goes from non-visible to visible
            if (isVisibleToUser && !wasVisible) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("swipeto", "reputation");
                    ((ProfileFragment) getParentFragment()).addAccountIdToMetaData(json);
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile_swipe), json);
                } catch (Exception ex) {
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile_swipe));
                }
            }
        }
    }

    @Override
    public Loader<ImgurAccountInfo> onCreateLoader(int id, Bundle args) {
        // No loader is built here; account results come through the registration with the parent
        // in onAttach.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<ImgurAccountInfo> loader, ImgurAccountInfo accountInfo) {
        // Results that arrive while not resumed are skipped here; onCreateView later draws
        // whatever account info the parent then holds.
        if (accountInfo != null && isResumed()) {
            updateUI(accountInfo);
        }
    }

    @Override
    public void onLoaderReset(Loader<ImgurAccountInfo> loader) {

    }

    private void updateUI(ImgurAccountInfo accountInfo) {
        mReputationCountView.setText(getString(R.string.total_reputation, mCommaFormatter.format(accountInfo.getReputation())));
        mNotorietyView.setText(getNotoriety(accountInfo.getReputation()));
        // The creation time is in seconds, and multiplying by the long 1000L gives milliseconds
        // for Date without int overflow: 1400000000 seconds becomes 1400000000000 ms, far past the
        // int limit.
        mMemberSinceView.setText(getString(R.string.memberSince,
                mDateFormatter.format(new Date(accountInfo.getCreated() * 1000L))));
    }

    /**
     * Shows only the first trophy, and only while the view exists. A null or empty array leaves
     * the image unchanged.
     */
    final void updateTrophy() {
        if (mTrophyImageView != null) {
            Trophy[] trophies = mGalleryProfile.getTrophies();
            if (trophies != null && trophies.length > 0) {
                Glide.with(this).load(trophies[0].getImage()).into(mTrophyImageView);
            }
        }
    }

    /**
     * The tier is the first upper bound the reputation falls under: negative values get the lowest
     * tier, then come the bounds 400, 1000, 2000, 4000, 8000 and 20000, and 20000 or more gets the
     * top tier. Example: 1500 fails the checks for below 0, 400 and 1000 and matches below 2000,
     * which is the fourth tier.
     */
    private String getNotoriety(double reputation) {
        if (reputation < 0) {
            return getString(R.string.notoriety_degenerate);
        } else if (reputation < 400) {
            return getString(R.string.notoriety_lowliefe);
        } else if (reputation < 1000) {
            return getString(R.string.notoriety_noviceimgurian);
        } else if (reputation < 2000) {
            return getString(R.string.notoriety_fishlackey);
        } else if (reputation < 4000) {
            return getString(R.string.notoriety_timetowaste);
        } else if (reputation < 8000) {
            return getString(R.string.notoriety_pewpewmicropew);
        } else if (reputation < 20000) {
            return getString(R.string.notoriety_calloutkingpeasantslayer);
        } else {
            return getString(R.string.notoriety_cuck);
        }
    }

    /**
     * Stores a non-null gallery profile from the parent's loader and redraws the trophy;
     * updateTrophy itself skips drawing when no view exists.
     */
    private class MyGalleryProfileLoaderCallbacks extends GalleryProfileLoaderCallbacks {

        @Override
        public void onLoadFinished(Loader<GalleryProfile> loader, GalleryProfile data) {
            if (data != null) {
                mGalleryProfile = data;
                updateTrophy();
            }
        }
    }
}
