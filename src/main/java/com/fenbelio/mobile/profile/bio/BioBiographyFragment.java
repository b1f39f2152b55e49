/*
 * Shows the biography text from a user's account info inside a profile screen whose parent is the
 * profile fragment. At attach it copies the parent's cached account info and registers for the
 * parent's account load results. The text is drawn in onCreateView, or in onLoadFinished when
 * newer data arrives while views exist. After each update it waits for layout to learn whether the
 * text overflows, and only then shows the expand indicator and makes the block tappable. A tap
 * logs an analytics event and asks the parent to expand the biography, and becoming visible in a
 * pager logs a swipe event.
 */
package com.fenbelio.mobile.profile.bio;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.profile.ProfileFragment;
import com.fenbelio.mobile.util.TextViewUtils;

import org.json.JSONObject;

/**
 * Shows a user's biography on their profile.
 */
public class BioBiographyFragment extends Fragment implements LoaderManager.LoaderCallbacks<ImgurAccountInfo> {
    private String mUsername;
    LinearLayout mMainLayout;
    ImageView mExpandIndicatorImageView;
    TextView mBiographyTextView;
    private TextView mEmptyBioTextView;
    /**
     * Latest non-null account info, first taken from the parent at attach and then replaced by
     * each non-null load result; it outlives the views, so a recreated view can be redrawn from
     * it.
     */
    private ImgurAccountInfo mImgurAccountInfo;

    public static BioBiographyFragment newInstance(String username) {
        BioBiographyFragment fragment = new BioBiographyFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    public BioBiographyFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ProfileFragment profileFragment = (ProfileFragment) getParentFragment();
        mImgurAccountInfo = profileFragment.getImgurAccountInfo();
        profileFragment.addAccountLoaderCallbacks(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mUsername = bundle.getString("username");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_bio_biography, container, false);
        mMainLayout = (LinearLayout) rootView.findViewById(R.id.about_biography_layout_holder);
        mEmptyBioTextView = (TextView) rootView.findViewById(R.id.text_user_profile_empty);

        mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics metadata is best-effort: if building the JSON or adding the account id
                // throws, the same event is still sent, just without metadata.
                try {
                    JSONObject json = new JSONObject();
                    json.put("expand", "bio");
                    ((ProfileFragment) getParentFragment()).addAccountIdToMetaData(json);
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile), json);
                } catch (Exception ex) {
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_category_profile));
                }

                ((ProfileFragment) getParentFragment()).expandBiography();

                // The block stays disabled for the 333 ms the indicator shrinks from double size
                // back to normal, so quick repeated taps cannot fire more expand calls and events;
                // the end action enables it again.
                mMainLayout.setEnabled(false);
                mExpandIndicatorImageView.setScaleX(2);
                mExpandIndicatorImageView.setScaleY(2);
                mExpandIndicatorImageView.animate().scaleX(1).scaleY(1).setDuration(333)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                mMainLayout.setEnabled(true);
                            }
                        })
                        .start();
            }
        });
        // These lookups happen before the view is returned, so the indicator field is assigned by
        // the time any tap reaches the listener set above.
        mExpandIndicatorImageView = (ImageView) mMainLayout.findViewById(R.id.expand_indicator);
        mBiographyTextView = (TextView) mMainLayout.findViewById(R.id.text_user_profile_bio);
        if (mImgurAccountInfo != null) updateText(mImgurAccountInfo.getBio());
        return rootView;
    }

    /**
     * Checks whether the text is cut off by an ellipsis or runs past the TextView's max lines.
     *
     * @param textView TextView to check on
     * @return True if TextView is ellipsized
     */
    boolean isEllipsized(TextView textView) {
        Layout textViewLayout = textView.getLayout();
        if (textViewLayout != null) {
            int linesTextview = textViewLayout.getLineCount();
            int maxLines = textView.getMaxLines();

            if (linesTextview > 0) {
                int ellipsisCount = textViewLayout.getEllipsisCount(linesTextview - 1);
                if (ellipsisCount > 0 || linesTextview > maxLines) {
                    return true;
                }
            }
        }
        // This includes the case where the view has not been laid out yet and getLayout is null.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Views are dropped so no destroyed hierarchy is kept; the cached account info stays for
        // the next view.
        mBiographyTextView = null;
        mMainLayout = null;
        mEmptyBioTextView = null;
        mExpandIndicatorImageView = null;
        super.onDestroyView();
    }

    private void updateText(String currentBio) {
        // Both a null and a zero-length bio hide the whole biography block and show the
        // empty-state text instead.
        if (TextUtils.isEmpty(currentBio)) {
            mMainLayout.setVisibility(View.GONE);
            mEmptyBioTextView.setVisibility(View.VISIBLE);
            mBiographyTextView.setText("");
        } else {
            mEmptyBioTextView.setVisibility(View.GONE);
            mMainLayout.setVisibility(View.VISIBLE);
            TextViewUtils.linkify(mBiographyTextView, currentBio);
            // Line counts exist only after layout, so the check runs once in a pre-draw listener;
            // it removes itself first so later frames do not repeat it, and returning true lets
            // this frame draw.
            mBiographyTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    mBiographyTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (isEllipsized(mBiographyTextView)) {
                        mExpandIndicatorImageView.setVisibility(View.VISIBLE);
                        mMainLayout.setClickable(true);
                    } else {
                        // A bio that fits gets a hidden indicator (INVISIBLE keeps its space in
                        // the layout) and a block that ignores taps.
                        mExpandIndicatorImageView.setVisibility(View.INVISIBLE);
                        mMainLayout.setClickable(false);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint must be read before super stores the new one, or the change from hidden to
        // visible could not be detected.
        final boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            // only generate event when the view is rendered and view goes from non-visible to visible
            if (isVisibleToUser && !wasVisible) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("swipeto", "bio");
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
        // No loader is built here; account results arrive only through the registration with the
        // parent in onAttach.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<ImgurAccountInfo> loader, ImgurAccountInfo data) {
        // A null result leaves both the cached info and the shown text as they were.
        if (data != null) {
            mImgurAccountInfo = data;
            // Without views the cached info is drawn in onCreateView.
            if (mMainLayout != null) updateText(mImgurAccountInfo.getBio());
        }
    }

    @Override
    public void onLoaderReset(Loader<ImgurAccountInfo> loader) {

    }
}
