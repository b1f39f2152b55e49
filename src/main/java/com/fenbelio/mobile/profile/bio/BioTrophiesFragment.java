/*
 * Shows up to four trophy images from the user's gallery profile as a tappable preview, or an
 * empty state when the user has none. At attach it takes the parent's gallery profile and
 * registers as a gallery loader callback, and it removes that registration in onDetach. The trophy
 * row is rebuilt from the stored profile in onCreateView, and by onLoadFinished while resumed. A
 * tap logs an analytics event and asks the parent to expand the trophies.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.common.model.Trophy;
import com.fenbelio.mobile.profile.ProfileFragment;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows a preview of a user's trophies on their profile.
 */
public class BioTrophiesFragment extends Fragment implements LoaderManager.LoaderCallbacks<GalleryProfile> {

    private String mUsername;
    private GalleryProfile mGalleryProfile;
    private TrophyGridArrayAdapter mAdapter;
    private FrameLayout mTrophyOuterContainer;
    private FrameLayout mEmptyLayout;
    LinearLayout mTrophyHolderLayout;
    View mTrophyTapView;
    private ImageView mExpandIndicatorImageView;
    /**
     * Holds the image views of the current row; it is rebuilt together with the holder's children
     * and emptied whenever the view is destroyed.
     */
    private ArrayList<ImageView> mTrophyImageArrayList;

    public BioTrophiesFragment() {
    }

    public static BioTrophiesFragment newInstance(String username) {
        BioTrophiesFragment fragment = new BioTrophiesFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ProfileFragment profileFragment = (ProfileFragment) getParentFragment();
        mGalleryProfile = profileFragment.getGalleryProfile();
        profileFragment.addGalleryProfileLoaderCallbacks(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mUsername = bundle.getString("username");
        // The list is created once here and outlives view recreation; later code clears it rather
        // than replacing it.
        mTrophyImageArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_bio_trophies, container, false);
        mTrophyOuterContainer = (FrameLayout) rootView.findViewById(R.id.about_trophy_grid_outer_container);
        mEmptyLayout = (FrameLayout) rootView.findViewById(R.id.text_user_profile_empty_layout);
        mTrophyHolderLayout = (LinearLayout) rootView.findViewById(R.id.about_trophy_holder_layout);
        mExpandIndicatorImageView = (ImageView) rootView.findViewById(R.id.expand_indicator);
        mTrophyTapView = rootView.findViewById(R.id.about_trophies_tap_layout);
        mTrophyTapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTrophies();
            }
        });

        if (mGalleryProfile != null) {
            inflateAndAddTrophyViews();
        }

        return rootView;
    }

    final void onClickTrophies() {
        // Taps do nothing until the row holds at least one trophy view, and the null check also
        // covers a destroyed view.
        if (mTrophyHolderLayout != null && mTrophyHolderLayout.getChildCount() != 0) {
            try {
                JSONObject json = new JSONObject();
                json.put("expand", "trophies");
                ((ProfileFragment) getParentFragment()).addAccountIdToMetaData(json);
                ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile), json);
            } catch (Exception ex) {
                ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile));
            }

            // The tap view stays disabled while the row fades out over 333 ms. The end action
            // restores full opacity and enables it again, so the row is visible when the user
            // comes back, and a second tap cannot start another expansion mid-animation.
            mTrophyTapView.setEnabled(false);
            ((ProfileFragment) getParentFragment()).expandTrophies();

            mExpandIndicatorImageView.setScaleX(2);
            mExpandIndicatorImageView.setScaleY(2);
            mExpandIndicatorImageView.animate().scaleX(1).scaleY(1).setDuration(333).start();

            mTrophyHolderLayout.animate().alpha(0).setDuration(333)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mTrophyHolderLayout.setAlpha(1.0f);
                            mTrophyTapView.setEnabled(true);
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created only once per fragment instance, so it survives view recreation.
        if (mAdapter == null) {
            mAdapter = new TrophyGridArrayAdapter(getActivity());
        }

        if (mGalleryProfile != null) {
            // The cached profile is replayed through onLoadFinished with a null loader, which that
            // method never reads.
            onLoadFinished(null, mGalleryProfile);
        }
    }

    @Override
    public void onDestroyView() {
        mTrophyHolderLayout = null;
        mTrophyOuterContainer = null;
        mEmptyLayout = null;
        mTrophyTapView = null;
        mExpandIndicatorImageView = null;
        // The list is cleared here because its image views belong to the hierarchy being
        // destroyed.
        mTrophyImageArrayList.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        ((ProfileFragment) getParentFragment()).removeGalleryProfileLoaderCallbacks(this);
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        final boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // A swipe event tagged "trophies" is logged only on a change from hidden to visible while
        // resumed; the old hint is read before super replaces it.
        if (isResumed()) {
            // only generate event when the view is rendered and view goes from non-visible to visible
            if (isVisibleToUser && !wasVisible) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("swipeto", "trophies");
                    ((ProfileFragment) getParentFragment()).addAccountIdToMetaData(json);
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile_swipe), json);
                } catch (Exception ex) {
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile_swipe));
                }
            }
        }
    }

    @Override
    public Loader<GalleryProfile> onCreateLoader(int id, Bundle args) {
        // No loader is built here; profiles arrive through the parent registration made in
        // onAttach.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<GalleryProfile> loader, GalleryProfile data) {
        // Only replace if the data isn't null
        if (data != null) {
            mGalleryProfile = data;
            // Views are touched only while resumed; a profile that arrives earlier is kept in the
            // field for the next onCreateView.
            if (isResumed()) {
                if (mGalleryProfile.getTrophies().length > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mTrophyOuterContainer.setVisibility(View.VISIBLE);
                    // Only a non-empty trophy list makes the tap view clickable; an empty one
                    // switches to the empty layout and turns taps off.
                    mTrophyTapView.setClickable(true);
                    for (Trophy trophy : mGalleryProfile.getTrophies()) {
                        mAdapter.add(trophy);
                    }
                    inflateAndAddTrophyViews();
                } else {
                    mTrophyOuterContainer.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mTrophyTapView.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<GalleryProfile> loader) {

    }

    void inflateAndAddTrophyViews() {
        // Nothing is built without a profile, or while no view exists.
        if (mGalleryProfile == null || mTrophyHolderLayout == null) {
            return;
        }
        // The list and the holder are both emptied first, so repeated calls rebuild the row
        // instead of adding to it.
        mTrophyImageArrayList.clear();
        mTrophyHolderLayout.removeAllViews();
        Trophy[] trophies = mGalleryProfile.getTrophies();
        if (trophies.length == 0) {
            mTrophyOuterContainer.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mTrophyTapView.setClickable(false);
        } else {
            //Show first four trophies
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // At most four cells are built: with 6 trophies the loop stops at i = 4, and with 2 it
            // stops at i = 2.
            for (int i = 0; i < 4 && i < trophies.length; ++i) {
                // The cell is inflated without a parent, so it has no LayoutParams until addView
                // gives it LinearLayout params; that is why the params are read and cast only
                // after adding.
                FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.profile_bio_trophy_row_item, null);
                ImageView imageView = (ImageView) frameLayout.findViewById(R.id.about_trophy_imageview);
                Glide.with(this).load(trophies[i].getImage()).into(imageView);
                mTrophyImageArrayList.add(imageView);
                mTrophyHolderLayout.addView(frameLayout);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                // Weight 1 on every cell splits the row's spare width evenly, so two trophies each
                // take half and four take a quarter.
                layoutParams.weight = 1;
                frameLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
