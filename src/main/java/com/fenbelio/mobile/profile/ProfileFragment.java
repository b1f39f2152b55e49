/*
 * Shows one user's profile screen: a bio pager at the top, a tab host with posts, comments and
 * favorites tabs that slides vertically beneath it, and a floating panel that expands to show the
 * full bio text or the trophy list. Two loaders fetch account info and gallery profile; each
 * result is stored, passed on to registered callback lists, and once both are present the bio
 * pager adapter is built. A failed load saves a retry bundle and shows an indefinite snackbar
 * whose action restarts the failed loaders. For the logged-in user's own profile, a zipped RxJava
 * request adds up image and album counts and pushes the total to submission-count callbacks.
 * Touches on an overlay view pass through a GestureDetector whose listener first moves the tab
 * host between 0 and mMaxTranslationY and then sends synthetic events to the tab host for whatever
 * movement is left over, while flings drive an OverScroller frame by frame.
 */
package com.fenbelio.mobile.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListenerAdapter;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.profile.bio.BioListenerFragment;
import com.fenbelio.mobile.profile.bio.BioLoader;
import com.fenbelio.mobile.profile.bio.ProfileBioPagerAdapter;
import com.fenbelio.mobile.profile.bio.TrophyListArrayAdapter;
import com.fenbelio.mobile.profile.edit.EditProfileFragment;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.view.pager.CanDisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Acts as the loader callbacks for both profile loaders and as the hub that child fragments
 * register with to receive the same results. View fields exist only between onCreateView and
 * onDestroyView, so methods that touch views need a live view.
 */
public class ProfileFragment extends BioListenerFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Each expand is three chained steps of this length (indicator fade, panel growth, icon
     * growth), so opening the panel takes about 999 ms. Collapsing is two chained steps.
     */
    public static final int ANIMATION_STEP_SPEED_MILLIS = 333;

    /**
     * Loader ids checked in onCreateLoader and onLoadFinished. onCreateLoader throws for any other
     * id.
     */
    private static final int LOADER_ACCOUNT = 0;
    private static final int LOADER_GALLERY_PROFILE = 1;

    /**
     * Listeners registered by child fragments. ArrayList allows duplicates, so a callback added
     * twice is called twice per result.
     */
    private final ArrayList<LoaderManager.LoaderCallbacks<ImgurAccountInfo>> mAccountLoaderCallbacksList = new ArrayList<>();
    private final ArrayList<LoaderManager.LoaderCallbacks<GalleryProfile>> mGalleryProfileLoaderCallbacksList = new ArrayList<>();
    /**
     * Package-private so code in this package can reach it. It is filled through
     * addLoggedInSubmissionsCountLoaderCallbacks and notified from fetchSubmissionCount.
     */
    final ArrayList<LoaderManager.LoaderCallbacks<Integer>> mLoggedInSubmissionsCountLoaderCallbacksList = new ArrayList<>();

    /**
     * Held so onDestroyView can unsubscribe and stop a late result from reaching callbacks after
     * the view is gone.
     */
    private Subscription submissionCountSub;

    /**
     * Args taken from a failed RetryableDownloadLoader, one per loader. The snackbar's retry
     * action passes them to restartLoader. They outlive the view and are dropped in onDestroy.
     */
    Bundle mBioLoaderArgsWithBundleForRetry;
    Bundle mProfileLoaderArgsWithBundleForRetry;

    private LinearLayout mBioContainerLayout;
    CanDisableViewPager mBioViewPager;
    CirclePageIndicator mBioPagerIndicator;
    FrameLayout mFloatingBioCollapseLayout;
    View mFloatingBio;
    ImageView mCollapseIconImageView;
    ScrollView mFloatingBioTextScrollView;
    private TextView mFloatingBioTextView;
    ListView mFloatingBioListView;
    TabHost mTabHost;
    private View mTabsTouchView;
    /**
     * Current vertical offset of the tab host, kept within 0..mMaxTranslationY by
     * translateTabHostYBy. The touch code subtracts it to turn overlay coordinates into tab host
     * coordinates.
     */
    int mCurTranslationY;
    int mMaxTranslationY;
    /**
     * Sums the Y that the tab host could not absorb at the start of a new gesture. It must reach
     * the touch slop before a synthetic DOWN is sent. onDown resets it to 0.
     */
    int mAccumulatedTabHostNewGestureLeftOver;
    private ViewPager mTabsViewPager;
    private TabsAdapter mTabsAdapter;
    private Spinner mSortSpinner;
    GestureDetector mGestureDetector;
    MyOnGestureListener mGestureListener;
    /**
     * Touch slop in pixels from ViewConfiguration, set in onAttach. It is the threshold for
     * detecting a horizontal scroll and for starting a forwarded vertical gesture.
     */
    int mScaledTouchSlop;
    OverScroller mScroller;
    private OnFlingListener mFlingListener;

    /**
     * Set once the bio pager adapter is built. It stops onLoadFinished from building it again.
     * Because it is not reset when the view is destroyed, onCreateView rebuilds the adapter itself
     * for a new view.
     */
    private boolean mIsBioAdapterSet;
    private ImgurAccountInfo mImgurAccountInfo;
    private GalleryProfile mGalleryProfile;
    private String mUsername;

    /**
     * Images plus albums for the logged-in user. It is 0 until the fetch completes and stays 0 if
     * the fetch fails.
     */
    int mLoggedInSubmissionsCount;

    private TextView mItemsCountTextView;

    /**
     * True until the first non-null account load sends the profile navigation event, so later
     * reloads (for example after a bio edit) do not send it again.
     */
    private boolean mInitialLoad;

    /**
     * Kept so loader results that arrive after menu creation can show or hide the edit item.
     */
    private Menu mMenu;

    /**
     * Non-null while an error snackbar is showing. The action and dismiss handlers set it back to
     * null so the next failure can create a new one.
     */
    Snackbar mSnackbarLoaderError;

    /**
     * The only code here that fills the "username" argument, and onAttach reads it back. A
     * fragment built any other way would have no arguments for onAttach to read.
     */
    public static ProfileFragment newInstance(String username) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mUsername = getArguments().getString("username");
        mIsBioAdapterSet = false;
        mInitialLoad = true;
        // Read once per attach, because the scaled slop depends on the display density.
        mScaledTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(mUsername);
        InputMethodUtils.hideSoftInput(mTabHost);

        // If another fragment reported to us that the bio was updated, re-load data
        if (((ProfileActivity) getActivity()).isBioUpdated()) {
            getLoaderManager().restartLoader(LOADER_ACCOUNT, null, this);
            ((ProfileActivity) getActivity()).setBioUpdateConsumed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit screen is seeded with the current bio, so mImgurAccountInfo must be loaded.
        // This code makes the edit item visible only once account info is non-null. Adding to the
        // back stack lets back return to this fragment.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_edit:
                ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_event_category_profile_edit));
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_down, R.anim.slide_out_down, R.anim.slide_up, R.anim.slide_out_up)
                        .replace(R.id.profile_fragment_container, EditProfileFragment.newInstance(mImgurAccountInfo.getBio()), null)
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the user's own profile gets the edit menu. For other profiles
        // findItem(R.id.menu_edit) returns null, which is why onLoadFinished checks for null.
        if (isLoggedInUser()) {
            inflater.inflate(R.menu.menu_profile, menu);
            // show the 'edit' menu item once the account data is loaded
            if (mImgurAccountInfo != null) {
                menu.findItem(R.id.menu_edit).setVisible(true);
            }
        }
        mMenu = menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_older, container, false);
        mBioContainerLayout = (LinearLayout) view.findViewById(R.id.profile_bio_container);
        mBioViewPager = (CanDisableViewPager) view.findViewById(R.id.profile_bio_view_pager);
        mBioPagerIndicator = (CirclePageIndicator) view.findViewById(R.id.profile_bio_circle_indicator);
        // When the view is recreated (for example after returning from the edit screen),
        // mIsBioAdapterSet is still true, so onLoadFinished would not set the adapter again. It is
        // built here instead for the new pager.
        if (mGalleryProfile != null && mImgurAccountInfo != null) {
            setBioAdapter();
        }
        mFloatingBio = view.findViewById(R.id.floatingBio);
        mFloatingBio.setBackgroundResource(R.drawable.gradient_profile);
        mFloatingBioTextScrollView = (ScrollView) view.findViewById(R.id.bio_text_scroll_view);
        mCollapseIconImageView = (ImageView) view.findViewById(R.id.iv_collapse_icon);
        mFloatingBioCollapseLayout = (FrameLayout) view.findViewById(R.id.floatingCollapseLayout);
        mFloatingBioTextView = (TextView) view.findViewById(R.id.floatingTextView);
        mFloatingBioListView = (ListView) view.findViewById(R.id.trophiesListView);
        mFloatingBioCollapseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseFloatingBio();
            }
        });
        mBioContainerLayout.setBackgroundResource(R.drawable.gradient_profile);
        mTabHost = (TabHost) view.findViewById(R.id.profile_tab_host);
        mTabHost.setup();
        int tabHostHeightPx = getResources().getDimensionPixelSize(R.dimen.profile_tabs_height);
        int shortMargin = getResources().getDimensionPixelSize(R.dimen.margin_short);
        // The tab host's lowest offset is one tab row plus a short margin. With a 48 px tab height
        // and an 8 px margin, the range is 0..56 and the tab host starts at 56.
        mMaxTranslationY = tabHostHeightPx + shortMargin;
        mCurTranslationY = mMaxTranslationY;
        mTabHost.setTranslationY(mMaxTranslationY);
        // Shared with the gesture listener. onFling starts it, onSingleTapUp stops it, and
        // sendOnFling hands it to the fling listener.
        mScroller = new OverScroller(getActivity());
        mGestureListener = new MyOnGestureListener(this);
        mGestureDetector = new GestureDetector(getActivity(), mGestureListener);
        mTabsTouchView = view.findViewById(R.id.tabs_touch_view);
        // The overlay receives every touch over the tab area. On ACTION_UP the event is moved up
        // by the current offset, so a touch at y=100 with offset 56 reaches the tab host at y=44,
        // then it is moved back.
        mTabsTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    event.offsetLocation(0, -mCurTranslationY);
                    mTabHost.dispatchTouchEvent(event);
                    event.offsetLocation(0, mCurTranslationY);
                }
                // onSingleTapUp reads mDownEvent while handling ACTION_UP, so the detector has to
                // run before the recycle below. On ACTION_UP the shift is undone first, so the
                // detector gets the event in this view's coordinates.
                boolean result = mGestureDetector.onTouchEvent(event);
                // recycle and clear mDownEvent once the gesture ends with ACTION_UP or ACTION_CANCEL
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        && mGestureListener.mDownEvent != null) {
                    mGestureListener.mDownEvent.recycle();
                    mGestureListener.mDownEvent = null;
                }
                return result;
            }
        });
        mTabsViewPager = (ViewPager) view.findViewById(R.id.tabs_view_pager);
        mTabsAdapter = new TabsAdapter(this, mTabHost, mTabsViewPager);
        mTabsViewPager.setAdapter(mTabsAdapter);
        // Tabs are added in order, so posts, comments and favorites take positions 0, 1 and 2 in
        // both the TabHost and the ViewPager.
        mTabsAdapter.addTab(
                mTabHost.newTabSpec("posts")
                        .setIndicator(createTabView(mTabHost.getContext(), R.drawable.ic_camera)),
                ProfileSubmissionsFragment.class, null);
        mTabsAdapter.addTab(
                mTabHost.newTabSpec("comments")
                        .setIndicator(createTabView(mTabHost.getContext(), R.drawable.ic_comment)),
                ProfileCommentsFragment.class, null);
        mTabsAdapter.addTab(
                mTabHost.newTabSpec("favorites")
                        .setIndicator(createTabView(mTabHost.getContext(), R.drawable.ic_star)),
                ProfileGalleryFavoritesFragment.class, null);

        mItemsCountTextView = (TextView) view.findViewById(R.id.profile_sub_section_items_count);
        mSortSpinner = (Spinner) view.findViewById(R.id.apps_filter_spinner);

        return view;
    }

    /**
     * Inflated without a parent, so the header's root layout params from XML are ignored. The tab
     * widget sizes the view.
     */
    private static View createTabView(final Context context, final int iconResId) {
        final View view = LayoutInflater.from(context).inflate(R.layout.musical_blue_tab_header, null);
        final ImageView iconImageView = (ImageView) view.findViewById(android.R.id.icon);
        iconImageView.setImageResource(iconResId);
        return view;
    }

    public void setOnFlingListener(OnFlingListener listener) {
        mFlingListener = listener;
    }

    /**
     * Hands over the scroller only while it is still moving. The null check covers a fling frame
     * that runs after onDestroyView has cleared mScroller.
     */
    final void sendOnFling() {
        if (mFlingListener != null && mScroller != null && mScroller.isFinished() == false) {
            mFlingListener.onFling(mScroller);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The submission count is fetched only for the user's own profile. Other profiles never
        // fill mLoggedInSubmissionsCount, and it stays 0.
        if (isLoggedInUser()) {
            fetchSubmissionCount();
        }
        // initLoader reuses an existing loader with the same id, so recreating the view does not
        // start a new download.
        getLoaderManager().initLoader(LOADER_ACCOUNT, null, this);
        getLoaderManager().initLoader(LOADER_GALLERY_PROFILE, null, this);
    }

    @Override
    public boolean onBackPressed() {
        boolean eventConsumed = false;
        // Returns true only when the floating panel is open on a resumed fragment. In every other
        // case back handling is left to the caller.
        if (isResumed() && mFloatingBio.getVisibility() == View.VISIBLE) {
            // if the floating bio is opened, then we should collapse it.
            collapseFloatingBio();
            eventConsumed = true;
        }
        return eventConsumed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the count request so its result no longer reaches the callbacks once the view is
        // gone.
        if (submissionCountSub != null && !submissionCountSub.isUnsubscribed()) {
            submissionCountSub.unsubscribe();
        }

        // Only view-bound objects are cleared. The loaded account, gallery profile and username
        // stay, so a recreated view can rebuild the bio pager right away.
        mBioContainerLayout = null;
        mFloatingBioTextScrollView = null;
        mCollapseIconImageView = null;
        mFloatingBioCollapseLayout = null;
        mBioViewPager = null;
        mBioPagerIndicator = null;
        mFloatingBio = null;
        mFloatingBioTextView = null;
        mFloatingBioListView = null;
        mTabHost = null;
        mTabsViewPager = null;
        mTabsTouchView = null;
        mSortSpinner = null;
        mItemsCountTextView = null;
        mScroller = null;
        mFlingListener = null;
        mMenu = null;
        mSnackbarLoaderError = null;
        mGestureDetector = null;
        mGestureListener = null;
    }

    @Override
    public void onDestroy() {
        mBioLoaderArgsWithBundleForRetry = null;
        mProfileLoaderArgsWithBundleForRetry = null;
        super.onDestroy();
    }

    String getUsername() {
        return mUsername;
    }

    /**
     * False whenever nobody is logged in. Otherwise the logged-in name is compared to this
     * profile's name without regard to case, so "Bob" and "bob" match.
     */
    boolean isLoggedInUser() {
        if (!ImgurAuthorization.getInstance().isLoggedIn()) {
            return false;
        } else {
            return ImgurAuthorization.getInstance().getUsername().equalsIgnoreCase(mUsername);
        }
    }

    /**
     * Clamps the new offset to 0..mMaxTranslationY and returns the part of deltaY that could not
     * be applied, or 0 if all of it fit. With max 56 and current 50, +10 gives offset 56 and
     * returns 4. With current 5, -8 gives offset 0 and returns -3.
     */
    int translateTabHostYBy(int deltaY) {
        int y = mCurTranslationY + deltaY;
        int consumedY;
        if (y > mMaxTranslationY) {
            consumedY = mMaxTranslationY;
            deltaY = y - mMaxTranslationY;
        } else if (y < 0) {
            consumedY = 0;
            deltaY = y;
        } else {
            consumedY = y;
            deltaY = 0;
        }
        mTabHost.setTranslationY(consumedY);
        mCurTranslationY = consumedY;
        return deltaY;
    }

    /**
     * Called by tab fragments to show their item count and sort choices. A null adapter makes the
     * spinner INVISIBLE, so it keeps its layout space. The spinner is returned so the caller can
     * attach its own selection listener.
     */
    Spinner setTabItemCountTextAndSpinnerAdapter(final String itemCount, final ArrayAdapter<CharSequence> spinnerAdapter) {
        mItemsCountTextView.setText(itemCount);
        if (spinnerAdapter == null) {
            mSortSpinner.setVisibility(View.INVISIBLE);
        } else {
            mSortSpinner.setAdapter(spinnerAdapter);
            mSortSpinner.setVisibility(View.VISIBLE);
        }
        return mSortSpinner;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        if (id == LOADER_ACCOUNT) {
            // A retry restart passes the loader's saved bundle under this key, so the loader is
            // rebuilt from that state. A plain start or restart with null args loads by username.
            if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                loader = new BioLoader(getActivity(), args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
            } else {
                loader = new BioLoader(getActivity(), mUsername);
            }
        } else if (id == LOADER_GALLERY_PROFILE) {
            if (args != null && args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                loader = new GalleryProfileLoader(getActivity(), args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
            } else {
                loader = new GalleryProfileLoader(getActivity(), mUsername);
            }
        } else {
            throw new IllegalArgumentException("Unrecognized Loader id: " + id);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        int loaderId = loader.getId();
        if (loaderId == LOADER_ACCOUNT) {
            // Stored before the null check, so a failed reload replaces earlier account data with
            // null and the callbacks receive that null.
            mImgurAccountInfo = (ImgurAccountInfo) data;

            if (data != null) {
                // Whichever of the two loaders finishes second builds the pager adapter, because
                // each branch requires the other result to be present.
                if (!mIsBioAdapterSet && mGalleryProfile != null) {
                    setBioAdapter();
                }

                if (mMenu != null) {
                    MenuItem editItem = mMenu.findItem(R.id.menu_edit);
                    if (editItem != null) {
                        editItem.setVisible(true);
                    }
                }

                if (mInitialLoad) {
                    sendUserProfileNavEvent();
                    mInitialLoad = false;
                }
            } else if (mMenu != null && mMenu.findItem(R.id.menu_edit) != null) {
                mMenu.findItem(R.id.menu_edit).setVisible(false);
            }

            // Child callbacks receive the fragment's own loader and the stored value, including
            // null when the load failed.
            for (LoaderManager.LoaderCallbacks<ImgurAccountInfo> callbacks : mAccountLoaderCallbacksList) {
                callbacks.onLoadFinished(loader, mImgurAccountInfo);
            }
        } else if (loaderId == LOADER_GALLERY_PROFILE) {
            mGalleryProfile = (GalleryProfile) data;
            if (data != null) {
                if (!mIsBioAdapterSet && mImgurAccountInfo != null) {
                    setBioAdapter();
                }
            }

            for (LoaderManager.LoaderCallbacks<GalleryProfile> callbacks : mGalleryProfileLoaderCallbacksList) {
                callbacks.onLoadFinished(loader, mGalleryProfile);
            }
        }

        // Any null result from a retryable loader counts as a failure. Only one snackbar is shown
        // at a time. If both loads fail, the second failure finds the snackbar showing and only
        // saves its bundle, and the one retry action then restarts both loaders.
        if (data == null && loader instanceof RetryableDownloadLoader) {
            Bundle loaderArgsWithBundleForRetry = ((RetryableDownloadLoader) loader).getLoaderArgsWithBundleForRetry();
            if (loaderId == LOADER_ACCOUNT) {
                mBioLoaderArgsWithBundleForRetry = loaderArgsWithBundleForRetry;
            } else {
                mProfileLoaderArgsWithBundleForRetry = loaderArgsWithBundleForRetry;
            }
            if (mSnackbarLoaderError == null || !mSnackbarLoaderError.isShowing()) {
                mSnackbarLoaderError = Snackbar.with((Context) getActivity())
                        .text(R.string.snackbar_could_not_load_profile_text)
                        .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                        .actionLabel(R.string.snackbar_action_try_again)
                        .actionListener(new ActionClickListener() {
                            @Override
                            public void onActionClicked(Snackbar snackbar) {
                                // Restarts each loader that has a saved retry bundle.
                                // onCreateLoader sees the retry key and rebuilds the loader from
                                // that bundle.
                                if (mBioLoaderArgsWithBundleForRetry != null) {
                                    getLoaderManager().restartLoader(LOADER_ACCOUNT, mBioLoaderArgsWithBundleForRetry, ProfileFragment.this);
                                }
                                if (mProfileLoaderArgsWithBundleForRetry != null) {
                                    getLoaderManager().restartLoader(LOADER_GALLERY_PROFILE, mProfileLoaderArgsWithBundleForRetry, ProfileFragment.this);
                                }
                                mSnackbarLoaderError = null;
                            }
                        })
                        .eventListener(new EventListenerAdapter() {
                            @Override
                            public void onDismissed(Snackbar snackbar) {
                                // Cleared on dismissal so a later failure is not blocked by a
                                // snackbar that is no longer on screen.
                                mSnackbarLoaderError = null;
                            }
                        });
                mSnackbarLoaderError.show(getActivity());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void addAccountLoaderCallbacks(LoaderManager.LoaderCallbacks<ImgurAccountInfo> callbacks) {
        mAccountLoaderCallbacksList.add(callbacks);
    }

    public void removeAccountLoaderCallbacks(LoaderManager.LoaderCallbacks<ImgurAccountInfo> callbacks) {
        // ArrayList.remove drops only the first equal entry, so a callback added twice needs two
        // removals.
        mAccountLoaderCallbacksList.remove(callbacks);
    }

    public void addGalleryProfileLoaderCallbacks(LoaderManager.LoaderCallbacks<GalleryProfile> callbacks) {
        mGalleryProfileLoaderCallbacksList.add(callbacks);
    }

    public void removeGalleryProfileLoaderCallbacks(LoaderManager.LoaderCallbacks<GalleryProfile> callbacks) {
        mGalleryProfileLoaderCallbacksList.remove(callbacks);
    }

    public void addLoggedInSubmissionsCountLoaderCallbacks(LoaderManager.LoaderCallbacks<Integer> callbacks) {
        mLoggedInSubmissionsCountLoaderCallbacksList.add(callbacks);
    }

    public void removeLoggedInSubmissionsCountLoaderCallbacks(LoaderManager.LoaderCallbacks<Integer> callbacks) {
        mLoggedInSubmissionsCountLoaderCallbacksList.remove(callbacks);
    }

    public ImgurAccountInfo getImgurAccountInfo() {
        return mImgurAccountInfo;
    }

    public GalleryProfile getGalleryProfile() {
        return mGalleryProfile;
    }

    public int getLoggedInSubmissionsCount() {
        return mLoggedInSubmissionsCount;
    }

    public void expandBiography() {
        // Paging is disabled while the panel is open, so a swipe cannot change the bio page under
        // it. The collapse area stays disabled until the panel has finished growing, so collapse
        // cannot start halfway through the expand.
        mBioViewPager.setPagingEnabled(false);
        lowerTabHostToMax();
        mFloatingBioCollapseLayout.setEnabled(false);
        mFloatingBioTextScrollView.setVisibility(View.VISIBLE);
        if (mImgurAccountInfo != null) {
            TextViewUtils.linkify(mFloatingBioTextView, mImgurAccountInfo.getBio());
        }
        mFloatingBioListView.setVisibility(View.GONE);
        // The icon starts at 18 dp, rotated upside down. After the panel finishes growing it grows
        // to 48 dp and rotates back to 0.
        mCollapseIconImageView.setRotation(-180f);
        setViewHeight(mCollapseIconImageView, (int) UnitUtils.dpToPx(18));
        setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, 0);
        // The panel grows from the tab host's maximum offset (tab height plus short margin) to its
        // own bottom edge as laid out when this method is called.
        final ValueAnimator animator = ValueAnimator.ofInt(getResources().getDimensionPixelSize(R.dimen.profile_tabs_height)
                + getResources().getDimensionPixelSize(R.dimen.margin_short), mFloatingBio.getBottom());
        animator.setInterpolator(AnimationUtils.getDefaultInterpolator());
        animator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            final int finalMargin = (int) UnitUtils.dpToPx(18);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight(mFloatingBio, (Integer) animation.getAnimatedValue());
                // The text's bottom margin grows with progress. At fraction 0.5 it is 9 dp in
                // pixels, and at the end it is 18 dp.
                int bottomMargin = (int) (finalMargin * animation.getAnimatedFraction());
                setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, bottomMargin);

            }
        });
        // The growth starts only when the indicator fade ends, about 333 ms later, so the end
        // listener added below is already attached when the animator starts.
        fadeBioCircleIndicatorWithEndAction(new Runnable() {

            @Override
            public void run() {
                mFloatingBio.setVisibility(View.VISIBLE);
                animator.start();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFloatingBioCollapseLayout.setEnabled(true);
                final ValueAnimator iconAnimator = ValueAnimator.ofInt((int) UnitUtils.dpToPx(18), (int) UnitUtils.dpToPx(48));
                iconAnimator.setInterpolator(AnimationUtils.getDefaultInterpolator());
                iconAnimator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
                iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (Integer) animation.getAnimatedValue();
                        setViewHeight(mCollapseIconImageView, value);
                        setViewHeight(mFloatingBioCollapseLayout, value);
                        // The text's bottom margin follows the collapse area's height on every
                        // frame, so the text ends where the 48 dp collapse area begins.
                        setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, value);
                    }
                });
                iconAnimator.start();

                mCollapseIconImageView.animate().rotation(0).setDuration(ANIMATION_STEP_SPEED_MILLIS).start();
            }
        });
    }

    /**
     * The field jumps to the maximum at once, but the view slides there over one step. For that
     * step mCurTranslationY is ahead of the drawn position.
     */
    private void lowerTabHostToMax() {
        mCurTranslationY = mMaxTranslationY;
        mTabHost.animate().translationY(mCurTranslationY).setDuration(ANIMATION_STEP_SPEED_MILLIS).start();
    }

    /**
     * Setting the params again is what makes the view lay out at the new height. Changing the
     * params object alone would not.
     */
    final void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The view's parent must be a FrameLayout, or the cast throws ClassCastException.
     */
    final void setFrameLayoutChildBottomMargin(View view, int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * alphaBy(-1f) takes a fully opaque indicator to 0. collapseFloatingBio adds 1 back. With a
     * null endAction nothing happens, not even the fade.
     */
    private void fadeBioCircleIndicatorWithEndAction(Runnable endAction) {
        if (endAction != null) {
            mBioPagerIndicator.animate()
                    .alphaBy(-1f)
                    .setDuration(ANIMATION_STEP_SPEED_MILLIS)
                    .setInterpolator(AnimationUtils.getDefaultInterpolator())
                    .withEndAction(endAction).start();
        }
    }

    /**
     * Same sequence as expandBiography, but it shows the trophy list and fades it in instead of
     * animating the text margin. mGalleryProfile must already be loaded, because its trophies fill
     * the list adapter.
     */
    public void expandTrophies(int... trophyNum) {
        mBioViewPager.setPagingEnabled(false);
        mFloatingBioCollapseLayout.setEnabled(false);
        lowerTabHostToMax();
        mFloatingBioListView.setVisibility(View.VISIBLE);
        TrophyListArrayAdapter adapter = new TrophyListArrayAdapter(getActivity(), mGalleryProfile.getTrophies());
        mFloatingBioListView.setAdapter(adapter);
        mFloatingBioTextScrollView.setVisibility(View.GONE);
        mCollapseIconImageView.setRotation(-180f);
        setViewHeight(mCollapseIconImageView, (int) UnitUtils.dpToPx(18));

        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        final ValueAnimator animator = ValueAnimator.ofInt(getResources().getDimensionPixelSize(R.dimen.profile_tabs_height)
                + getResources().getDimensionPixelSize(R.dimen.margin_short), mFloatingBio.getBottom());
        animator.setInterpolator(AnimationUtils.getDefaultInterpolator());
        animator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight(mFloatingBio, (Integer) animation.getAnimatedValue());
                // The list's alpha follows progress directly, so it is fully visible when the
                // panel reaches full height.
                float alpha = animation.getAnimatedFraction();
                mFloatingBioListView.setAlpha(alpha);

            }
        });
        fadeBioCircleIndicatorWithEndAction(new Runnable() {

            @Override
            public void run() {
                mFloatingBio.setVisibility(View.VISIBLE);
                animator.start();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFloatingBioCollapseLayout.setEnabled(true);
                final ValueAnimator iconAnimator = ValueAnimator.ofInt((int) UnitUtils.dpToPx(18), (int) UnitUtils.dpToPx(48));
                iconAnimator.setInterpolator(AnimationUtils.getDefaultInterpolator());
                iconAnimator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
                iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (Integer) animation.getAnimatedValue();
                        setViewHeight(mCollapseIconImageView, value);
                        setViewHeight(mFloatingBioCollapseLayout, value);
                    }
                });
                iconAnimator.start();
                mCollapseIconImageView.animate().rotation(0).setDuration(ANIMATION_STEP_SPEED_MILLIS).start();
            }
        });
    }

    public void collapseFloatingBio() {
        // Both views scroll back to the top, so the panel opens at the top next time.
        mFloatingBioTextScrollView.smoothScrollTo(0, 0);
        mFloatingBioListView.smoothScrollToPosition(0);
        mFloatingBioCollapseLayout.setEnabled(false);
        // Read before any state changes, because it decides both the analytics label and whether
        // the bio pager fades back in at the end.
        final boolean isFloatingListViewOpened = mFloatingBioListView.getVisibility() == View.VISIBLE;
        sendCollapseAnalytics(isFloatingListViewOpened);
        // get the height before the top layout is back to its original state for animating
        final ValueAnimator bioAnimator = ValueAnimator.ofInt(mFloatingBio.getHeight(),
                getResources().getDimensionPixelSize(R.dimen.profile_tabs_height) +
                getResources().getDimensionPixelSize(R.dimen.margin_short));
        bioAnimator.setInterpolator(AnimationUtils.getDefaultInterpolator());
        bioAnimator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
        bioAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            final int startMargin = (int) UnitUtils.dpToPx(18);

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight(mFloatingBio, (Integer) animation.getAnimatedValue());
                // The text margin shrinks as the panel shrinks. At fraction 0.25 it is 18 dp times
                // 0.75, and it reaches 0 at the end.
                int bottomMargin = (int) (startMargin * (1 - animation.getAnimatedFraction()));
                setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, bottomMargin);
                mFloatingBioListView.setAlpha(1 - animation.getAnimatedFraction());
            }
        });

        // Collapse runs in reverse order: the icon shrinks from 48 to 18 dp while it rotates to
        // -180, and only when that ends does the panel shrink.
        final ValueAnimator iconAnimator = ValueAnimator.ofInt((int) UnitUtils.dpToPx(48), (int) UnitUtils.dpToPx(18));
        iconAnimator.setInterpolator(AnimationUtils.getDefaultInterpolator());
        iconAnimator.setDuration(ANIMATION_STEP_SPEED_MILLIS);
        iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int value = (Integer) animation.getAnimatedValue();
                setViewHeight(mCollapseIconImageView, value);
                setViewHeight(mFloatingBioCollapseLayout, value);
                setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, value);

            }
        });
        iconAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bioAnimator.start();
            }
        });
        mCollapseIconImageView.animate().rotation(-180).setDuration(ANIMATION_STEP_SPEED_MILLIS).start();
        iconAnimator.start();

        // Added after iconAnimator.start(), but bioAnimator only starts when the icon animation
        // ends, so this listener is attached in time.
        bioAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the panel to MATCH_PARENT and a 0 margin while it is hidden, so the
                // next expand starts from the same layout.
                mFloatingBio.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFloatingBio.getLayoutParams();
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                mFloatingBio.setLayoutParams(lp);
                setFrameLayoutChildBottomMargin(mFloatingBioTextScrollView, 0);
                mBioViewPager.setPagingEnabled(true);
                mBioPagerIndicator.animate().alphaBy(1f).setDuration(ANIMATION_STEP_SPEED_MILLIS).setInterpolator(
                        AnimationUtils.getDefaultInterpolator()).start();
                // The bio pager fades back in only after the trophy list was shown, which matches
                // the list having faded out during collapse.
                if (isFloatingListViewOpened) {
                    mBioViewPager.setAlpha(0f);
                    mBioViewPager.animate().alpha(1f).setDuration(ANIMATION_STEP_SPEED_MILLIS).start();
                }
            }
        });
    }

    /**
     * Any exception while building the data falls back to sending the same event category without
     * data.
     */
    private void sendCollapseAnalytics(boolean trophiesWereOpen) {
        try {
            JSONObject data = new JSONObject();
            data.put("collapse", trophiesWereOpen ? "trophies" : "bio");
            addAccountIdToMetaData(data);
            ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_event_category_profile_collapse), data);
        } catch (Exception e) {
            ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_event_category_profile_collapse));
        }
    }

    /**
     * Returns true only when account info is loaded and its id was stored under "accountId". In
     * every other case the object is left as it was and the method returns false.
     */
    public boolean addAccountIdToMetaData(JSONObject data) {
        try {
            if (mImgurAccountInfo != null) {
                data.put("accountId", mImgurAccountInfo.getId());
                return true;
            }
        } catch (Exception e) {
            //do nothing
        }
        return false;
    }

    private void sendUserProfileNavEvent() {
        JSONObject data = new JSONObject();
        addAccountIdToMetaData(data);
        ImgurAnalytics.getInstance().generateEvent("userProfileNav", data);
    }

    /**
     * Per-gesture state that turns overlay touches into tab host movement and synthetic events for
     * the tab content. It holds a reference to the fragment and reads its fields directly, so it
     * must not run after onDestroyView has nulled them.
     */
    static class MyOnGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Copy of the down event already moved into tab host coordinates. onSingleTapUp replays
         * it, and the overlay's touch listener recycles it and sets it to null at the end of the
         * gesture.
         */
        MotionEvent mDownEvent;
        private final ProfileFragment fragment;
        /**
         * True while no synthetic DOWN is open on the tab host for the current stream. Any MOVE or
         * CANCEL that follows a DOWN uses mEventDownTime as its down time.
         */
        private boolean mStartNewGesture;
        private long mEventDownTime;
        /**
         * Once set, it stays set until the next onDown. After that, vertical movement no longer
         * moves the tab host.
         */
        private boolean mIsHorizontalScroll;
        private float mTotalDistanceX;
        private float mTotalDistanceY;

        MyOnGestureListener(final ProfileFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            boolean result = false;
            final float y = event.getY();
            // touches on the collapse area above the tab host are not handled here
            if (!(y < fragment.mCurTranslationY + fragment.getResources().getDimensionPixelSize(
                    R.dimen.floating_bio_collapse_height))) {
                mIsHorizontalScroll = false;
                mStartNewGesture = true;
                mTotalDistanceX = 0;
                mTotalDistanceY = 0;
                fragment.mAccumulatedTabHostNewGestureLeftOver = 0;
                mDownEvent = MotionEvent.obtain(event);
                mDownEvent.offsetLocation(0, -fragment.mCurTranslationY);
                result = true;
            }
            return result;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            // This sends a DOWN at the press point so the tab content can show its pressed state.
            // mStartNewGesture becomes false, so a later move continues or cancels this gesture.
            event.offsetLocation(0, -fragment.mCurTranslationY);
            long eventTime = event.getEventTime();
            dispatchNewMotionEvent(eventTime, eventTime, MotionEvent.ACTION_DOWN, event.getX(), event.getY());
            // Later synthetic MOVE and CANCEL events use this down time, so the tab host treats
            // them as part of this stream.
            mEventDownTime = eventTime;
            mStartNewGesture = false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap stops any running fling before the replayed DOWN and UP reach the tab host as
            // a complete tap.
            fragment.mScroller.forceFinished(true);
            event.offsetLocation(0, -fragment.mCurTranslationY);
            final long eventTime = event.getEventTime();
            dispatchNewMotionEvent(mDownEvent.getDownTime(), mDownEvent.getEventTime(), MotionEvent.ACTION_DOWN,
                    mDownEvent.getX(), mDownEvent.getY());
            dispatchNewMotionEvent(eventTime, eventTime, MotionEvent.ACTION_UP, event.getX(), event.getY());
            return true;
        }

        /**
         * Each synthetic event is taken from the MotionEvent pool with no meta state and recycled
         * after dispatch, because the tab host handles it synchronously.
         */
        private void dispatchNewMotionEvent(long downTime, long eventTime, int action, float x, float y) {
            MotionEvent newEvent = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
            fragment.mTabHost.dispatchTouchEvent(newEvent);
            newEvent.recycle();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector reports distance as previous minus current, so a finger moving down
            // gives negative distanceY. That is why it is negated before moving the tab host.
            e2.offsetLocation(0, -fragment.mCurTranslationY);
            mTotalDistanceX += distanceX;
            mTotalDistanceY += distanceY;
            float absTotalX = Math.abs(mTotalDistanceX);
            float absTotalY = Math.abs(mTotalDistanceY);
            // The gesture becomes horizontal once total X movement is greater than total Y and at
            // least the touch slop. With slop 16, totals X=-20 and Y=5 qualify. Any open vertical
            // stream is cancelled first, then a new DOWN starts at the current point.
            if (absTotalX > absTotalY && absTotalX >= fragment.mScaledTouchSlop && !mIsHorizontalScroll) {
                // if we are in a gesture, we need to start a new gesture since it's now horizontal
                if (mStartNewGesture == false) {
                    dispatchNewMotionEvent(mEventDownTime, e2.getEventTime(), MotionEvent.ACTION_CANCEL,
                            e2.getX(), e2.getY());
                    mStartNewGesture = true;
                }
                mIsHorizontalScroll = true;
                mEventDownTime = e2.getEventTime();
                dispatchNewMotionEvent(mEventDownTime, mEventDownTime, MotionEvent.ACTION_DOWN, e2.getX(),
                        e2.getY());
            }
            int consumedY = 0;
            if (mIsHorizontalScroll) {
                dispatchNewMotionEvent(mEventDownTime, e2.getEventTime(), MotionEvent.ACTION_MOVE,
                        e2.getX(), e2.getY());
            } else {
                // The tab host moves first. Only the leftover goes to the tab content, so the list
                // scrolls only once the tab host hits 0 or its maximum.
                consumedY = fragment.translateTabHostYBy((int) -distanceY);
                if (consumedY != 0) {
                    // Y the tab host could not take is passed on to the tab content,
                    // starting a new gesture there if needed
                    if (mStartNewGesture) {
                        // accumulate the leftover Y and only start a down event
                        // once it passes the touch slop
                        fragment.mAccumulatedTabHostNewGestureLeftOver += consumedY;
                        // With slop 16 and leftovers of -6 on each scroll, the DOWN is sent on the
                        // third scroll, when the total reaches -18. It is placed at the current y
                        // minus the leftover, so the following MOVE carries that distance.
                        if (Math.abs(fragment.mAccumulatedTabHostNewGestureLeftOver) >= fragment.mScaledTouchSlop) {
                            mEventDownTime = e2.getEventTime();
                            dispatchNewMotionEvent(mEventDownTime, mEventDownTime, MotionEvent.ACTION_DOWN,
                                    e2.getX(), e2.getY() - consumedY);
                            mStartNewGesture = false;
                        }
                    }
                    dispatchNewMotionEvent(mEventDownTime, e2.getEventTime(), MotionEvent.ACTION_MOVE,
                            e2.getX(), e2.getY());
                } else if (mStartNewGesture == false) {
                    dispatchNewMotionEvent(mEventDownTime, e2.getEventTime(), MotionEvent.ACTION_CANCEL,
                            e2.getX(), e2.getY());
                    mStartNewGesture = true;
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // do nothing if it was an horizontal scroll
            if (mIsHorizontalScroll) {
                result = true;
            } else {
                // nothing to fling when the tab host is already at the limit in the fling direction
                if (!(velocityY < 0 && fragment.mCurTranslationY == 0 || velocityY > 0 && fragment.mCurTranslationY == fragment.mMaxTranslationY)) {
                    fragment.mScroller.forceFinished(true);
                    // halve the velocity
                    fragment.mScroller.fling(0, fragment.mCurTranslationY, 0, (int) (velocityY / 2),
                            0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    fragment.mTabHost.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // move the tab host along with the scroller on every frame
                            boolean running = fragment.mScroller.computeScrollOffset();
                            // Each frame applies the difference between the scroller's position
                            // and the current offset. From offset 30, a scroller at 70 with max 56
                            // moves to 56 and leaves 14, which hands the fling over.
                            int newY = fragment.mScroller.getCurrY() - fragment.mCurTranslationY;
                            int consumedY = fragment.translateTabHostYBy(newY);
                            if (!running) {
                                fragment.mTabHost.getViewTreeObserver().removeOnPreDrawListener(this);
                                // request a redraw
                                fragment.mTabHost.postInvalidateOnAnimation();
                            } else {
                                // if there's still Y left over after consuming, then it
                                // means that we're at the limits of the view, so the fling
                                // is handed to the listener and the pre-draw listener removed.
                                if (consumedY != 0) {
                                    fragment.sendOnFling();
                                    fragment.mTabHost.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                                fragment.mTabHost.postInvalidateOnAnimation();
                            }
                            // Returning true lets the frame draw. The listener only moves the tab
                            // host and never cancels drawing.
                            return true;
                        }
                    });
                    fragment.mTabHost.postInvalidateOnAnimation();
                    result = true;
                }
            }
            return result;
        }
    }

    @Override
    public void onBioUpdated() {
        // Restarts with null args, so the account loads fresh by username even if an earlier retry
        // bundle was saved.
        getLoaderManager().restartLoader(LOADER_ACCOUNT, null, this);
        ((ProfileActivity) getActivity()).setBioUpdateConsumed();
    }

    private void fetchSubmissionCount() {
        // Uses the logged-in name. It is only called when isLoggedInUser() is true, so this
        // matches the profile's name except perhaps in letter case.
        final String username = ImgurAuthorization.getInstance().getUsername();
        final ImgurApi imgurApi = ImgurApis.getApi();
        // zip emits only after both count requests have emitted. A null response counts as 0, so 7
        // images and a null albums response give 7.
        submissionCountSub = Observable.zip(
                imgurApi.profileImagesCount(username),
                imgurApi.profileAlbumsCount(username),
                new Func2<BasicApiV3Response, BasicApiV3Response, Integer>() {
                    @Override
                    public Integer call(BasicApiV3Response profileImages, BasicApiV3Response
                            profileAlbums) {
                        int profileImagesCount = (profileImages != null) ? profileImages
                                .getIntegerData() : 0;
                        int profileAlbumsCount = (profileAlbums != null) ? profileAlbums
                                .getIntegerData() : 0;
                        return profileImagesCount + profileAlbumsCount;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer submissionCount) {
                        mLoggedInSubmissionsCount = submissionCount;
                        for (LoaderManager.LoaderCallbacks<Integer> callbacks :
                                mLoggedInSubmissionsCountLoaderCallbacksList) {
                            // No loader exists for this count, so callbacks receive null as the
                            // loader argument.
                            callbacks.onLoadFinished(null, mLoggedInSubmissionsCount);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is reported to the callbacks as a count of 0, the same way as
                        // a real zero, so they always get a value.
                        mLoggedInSubmissionsCount = 0;
                        for (LoaderManager.LoaderCallbacks<Integer> callbacks :
                                mLoggedInSubmissionsCountLoaderCallbacksList) {
                            callbacks.onLoadFinished(null, mLoggedInSubmissionsCount);
                        }
                    }
                });
    }

    /**
     * The page count depends on what there is to show. The user's own profile always gets 3 pages.
     * Another user gets 1 page with neither bio text nor trophies, 3 with both, and 2 with only
     * one of them, where the flag is true when bio text exists. Both account info and gallery
     * profile must be loaded for another user's profile.
     */
    private void setBioAdapter() {
        if (isLoggedInUser()) {
            mBioViewPager.setAdapter(new ProfileBioPagerAdapter(getChildFragmentManager(), mUsername, 3));
        } else {
            if (TextUtils.isEmpty(mImgurAccountInfo.getBio())) {
                if (mGalleryProfile.getTrophies().length == 0) {
                    mBioViewPager.setAdapter(new ProfileBioPagerAdapter(getChildFragmentManager(), mUsername, 1));
                } else {
                    mBioViewPager.setAdapter(new ProfileBioPagerAdapter(getChildFragmentManager(), mUsername, 2, false));
                }
            } else {
                if (mGalleryProfile.getTrophies().length == 0) {
                    mBioViewPager.setAdapter(new ProfileBioPagerAdapter(getChildFragmentManager(), mUsername, 2, true));
                } else {
                    mBioViewPager.setAdapter(new ProfileBioPagerAdapter(getChildFragmentManager(), mUsername, 3));
                }
            }
        }
        // The indicator is attached after the adapter is set, so it reads the right page count.
        mBioPagerIndicator.setViewPager(mBioViewPager);
        mIsBioAdapterSet = true;
    }
}
