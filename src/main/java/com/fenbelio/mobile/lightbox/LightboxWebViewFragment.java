/*
 * Shows one lightbox page in a WebView, inside a pager, while a cached thumbnail sits behind it as
 * a placeholder during the opening transition. onCreateView configures the WebView per host
 * (JavaScript and autoplay only for imgur hosts) and fills the placeholder from the cache.
 * onResume either slides the placeholder from the host's start top to its end top and loads the
 * URL when that ends, or loads at once. The page client and the animation share mPageFinished and
 * the animator tag to decide which of them hides the placeholder. mWebViewResumed keeps WebView
 * pause/resume calls paired across fragment lifecycle and pager visibility changes.
 */
package com.fenbelio.mobile.lightbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.webkit.WebViewClientCompat;

import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.CacheUtils;
import com.fenbelio.mobile.util.WebViewUtils;

import java.util.regex.Matcher;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class LightboxWebViewFragment extends Fragment {
    /**
     * Stores only the uri and pager position; onCreate reads both back under the same keys, and
     * the imageItem key it also reads is never set here, so mUri comes from this argument.
     */
    public static LightboxWebViewFragment newInstance(Uri uri, int viewPagerPosition) {
        LightboxWebViewFragment fragment = new LightboxWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        args.putInt("viewPagerPosition", viewPagerPosition);
        fragment.setArguments(args);
        return fragment;
    }

    private ImageItem mImageItem;
    private ImageView mPlaceholderImageView;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private Uri mUri;
    private int mViewPagerPosition;

    /**
     * Set true in onPageFinished and false in onPageStarted; read when the transition ends to
     * decide whether the placeholder can be hidden there.
     */
    private boolean mPageFinished;
    /**
     * True between a WebView.onResume and its matching onPause, so neither call is repeated when
     * the fragment lifecycle and the visibility hint both change.
     */
    private boolean mWebViewResumed;

    /**
     * Does nothing for a null item; otherwise both text views get the same bolded-title text, and
     * a tap on either container swaps which one is visible.
     */
    static void bindTitleAndDescription(final ImageItem imageItem, final TextView titleTextView,
                                                  final TextView descriptionTextView,
                                                  final ViewGroup titleDescriptionContainer,
                                                  final ViewGroup titleDescriptionExpandedContainer) {

        if (imageItem != null) {

            String title = imageItem.getTitle() != null ? imageItem.getTitle().trim() : "";
            String description = imageItem.getDescription() != null ? imageItem.getDescription()
                .trim() : "";

            final Context context = titleTextView.getContext();
            // Trimming the joined text drops the separator when a part is empty: title "" with
            // description "Cat" gives "Cat", and title "Sunset" with description "" gives
            // "Sunset".
            SpannableStringBuilder titleAndDescription =
                new SpannableStringBuilder((title + "\n" + description).trim());

            final String fontPath = context.getString(R.string.font_roboto_bold);
            // The bold span runs from 0 to the trimmed title's length, so it covers exactly the
            // title; with an empty title the range is empty.
            titleAndDescription.setSpan(TypefaceUtils.getSpan(TypefaceUtils.load(context.getAssets(), fontPath)), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Empty only when both trimmed title and description are empty.
            if (!TextUtils.isEmpty(titleAndDescription)) {
                titleTextView.setText(titleAndDescription);
                descriptionTextView.setText(titleAndDescription);
                titleDescriptionContainer.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the expanded container's layout space while the collapsed one is
                // shown.
                titleDescriptionExpandedContainer.setVisibility(View.INVISIBLE);

                titleDescriptionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        titleDescriptionContainer.setVisibility(View.INVISIBLE);
                        titleDescriptionExpandedContainer.setVisibility(View.VISIBLE);
                    }
                });
                titleDescriptionExpandedContainer.setOnClickListener(
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                titleDescriptionContainer.setVisibility(View.VISIBLE);
                                titleDescriptionExpandedContainer.setVisibility(View.INVISIBLE);

                            }
                        });

            } else {
                // GONE on both so an item without text takes no space.
                titleDescriptionContainer.setVisibility(View.GONE);
                titleDescriptionExpandedContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageItem = getArguments().getParcelable("imageItem");
        mUri = getArguments().getParcelable("uri");
        // With no uri argument, the page URI falls back to the image item's link.
        if (mUri == null && mImageItem != null) {
            mUri = Uri.parse(mImageItem.getLink());
        }
        mViewPagerPosition = getArguments().getInt("viewPagerPosition");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lightbox_webview, container, false);

        WebViewUtils.maybeSetDataDirectorySuffix();

        mWebView = (WebView) rootView.findViewById(R.id.webview);
        mPlaceholderImageView = (ImageView) rootView.findViewById(R.id.placeholder_image);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        // Drives both the autoplay gesture rule and whether JavaScript is enabled.
        boolean isImgurHost = ImgurUrlRouter.isImgurHost(mUri);

        // require a user gesture if not an imgur host
        mWebView.getSettings()
            .setMediaPlaybackRequiresUserGesture(!isImgurHost);

        boolean isMultiTouchSupported = getActivity().getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);

        // Wide viewport with overview mode lays pages out at full width and starts zoomed out to
        // fit the screen.
        mWebView.getSettings()
            .setUseWideViewPort(true);
        mWebView.getSettings()
            .setLoadWithOverviewMode(true);
        mWebView.getSettings()
            .setBuiltInZoomControls(true);

        // Only display zoom controls if we don't support multi touch
        mWebView.getSettings()
            .setDisplayZoomControls(!isMultiTouchSupported);
        // The onload script in loadUrl's image markup only runs when JavaScript is on, which is
        // only for imgur hosts.
        mWebView.getSettings()
            .setJavaScriptEnabled(isImgurHost);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Transparent so the placeholder image behind the WebView shows through until the page
        // draws.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new LightboxWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress updates that arrive while the fragment is not resumed are dropped.
                if (!isResumed()) {
                    return;
                }

                mProgressBar.setProgress(newProgress);
            }
        });

        // With a null click listener, a confirmed single tap finishes the activity; a fast
        // vertical fling also animates the view away and finishes it.
        LightboxTouchListener lightboxTouchListener =
            new LightboxTouchListener(getActivity(), null);
        lightboxTouchListener.setChainedOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the WebView hides the placeholder thumbnail behind it.
                if(event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && mPlaceholderImageView != null){
                    mPlaceholderImageView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // The same listener on the WebView and the root view, so drags on either area move the
        // view and can dismiss it.
        mWebView.setOnTouchListener(lightboxTouchListener);
        rootView.setOnTouchListener(lightboxTouchListener);

        // Negated cache result: true when no cached image for the page URI could be put into the
        // placeholder.
        boolean isNotShownAsThumbnail =
            !CacheUtils.setImageFromCacheIfAvailable(mPlaceholderImageView, mUri);
        mPlaceholderImageView.setVisibility(isNotShownAsThumbnail ? View.GONE : View.VISIBLE);

        // If the thumbnail isn't cached as the original image URL and we have an imgur link, try
        // to find the thumbnail and show that in the placeholder as the transition background.
        if (isNotShownAsThumbnail && ImgurUrlRouter.isImgurSingleImage(mUri)) {
            // Builds the CDN thumbnail path as the matched id, the primary thumbnail size suffix
            // and ".jpg", then retries the cache with that URI.
            Matcher matcher = ImgurUrlRouter.IMGUR_ID_PATTERN.matcher(mUri.toString());
            if (matcher.find()) {
                String thumbPath = matcher.group(1) + EndpointConfig.getPrimaryThumbnailSize().getSuffix() + ".jpg";
                // path() replaces any path on the CDN URI with the thumbnail path.
                Uri thumbUri = EndpointConfig.getCdnUri().buildUpon()
                        .path(thumbPath)
                        .build();
                isNotShownAsThumbnail =
                        !CacheUtils.setImageFromCacheIfAvailable(mPlaceholderImageView, thumbUri);
                mPlaceholderImageView.setVisibility(isNotShownAsThumbnail ? View.GONE : View.VISIBLE);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its parent before destroy().
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        // Nulled views make the delayed hide runnable, loadUrl and the pause/resume guards skip
        // work once the view is gone.
        mWebView = null;
        mPlaceholderImageView = null;
        mProgressBar = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses only a WebView this fragment resumed, keeping calls paired.
        if (mWebViewResumed) {
            mWebView.onPause();
            mWebViewResumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offscreen pager pages stay paused until setUserVisibleHint(true); mWebView is null after
        // the render process is gone.
        if (mWebView != null && !mWebViewResumed && getUserVisibleHint()) {
            mWebView.onResume();
            mWebViewResumed = true;
        }

        // The hosting activity must implement LightboxTransitionHost or this cast throws.
        LightboxTransitionHost activity = (LightboxTransitionHost) getActivity();
        if (activity == null) {
            return;
        }

        // Short-circuit order matters: takeTransitionPending runs only for the page at the
        // transition position, and it runs before the placeholder visibility check.
        if (mViewPagerPosition == activity.getTransitionViewPagerPosition() &&
            activity.takeTransitionPending() &&
            mPlaceholderImageView.getVisibility() == View.VISIBLE) {
            final int start = activity.getTransitionStartTop();
            final int end = activity.getTransitionEndTop();
            FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) mPlaceholderImageView.getLayoutParams();
            // TOP gravity makes translationY measure from the container's top, matching the host's
            // start and end top values.
            lp.gravity = Gravity.TOP;

            mPlaceholderImageView.setTranslationY(start);
            final TimeInterpolator interpolator = AnimationUtils.getDefaultInterpolator();
            final int animDuration = ResourceConstants.getAnimDurationShort();
            // Loading is deferred until the slide ends, and the animator is kept as a tag so
            // onPageFinished knows a transition is still running.
            final ViewPropertyAnimator animator = mPlaceholderImageView.animate()
                .translationY(end)
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If the fragment is no longer resumed, the tag stays set and nothing is
                        // loaded here.
                        if (!isResumed()) {
                            return;
                        }

                        // Clearing the tag tells onPageFinished that no transition is running any
                        // more.
                        mPlaceholderImageView.setTag(R.id.TAG_ANIMATOR, null);
                        // onPageFinished skipped hiding while the tag was set, so a page already
                        // finished is handled here.
                        if (mPageFinished) {
                            hidePlaceholderImageViewOnAnimation();
                        }

                        loadUrl();
                    }
                });

            mPlaceholderImageView.setTag(R.id.TAG_ANIMATOR, animator);
        } else {
            // Without a transition the URL loads on every resume.
            loadUrl();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mWebView != null && !mWebViewResumed && isResumed()) {
                mWebView.onResume();
                mWebViewResumed = true;
            }
        } else {
            if (mWebView != null && mWebViewResumed) {
                mWebView.onPause();
                mWebViewResumed = false;
            }
        }
    }

    private void loadUrl() {
        // A null WebView means the view was destroyed or its render process is gone.
        if (mWebView == null) {
            return;
        }
        // No need to output titles/headers again for lightbox pages, just direct images
        if (ImgurUrlRouter.isDirectImageUri(mUri)) {
            // Wraps a direct image in a page that fills the width and centers it with top 50% and
            // translateY(-50%); for an image taller than the body, the onload script sets top to
            // half its height, so a 2000px image gets top 1000 and the -1000 shift puts its top
            // edge at 0.
            String pageMarkup = "<html><head><style>*{margin:0;padding:0;}body{"
                                + "height:100%; position: relative; -webkit-transform-style: preserve-3d; transform-style: preserve-3d;}#realImageId{"
                                + "height:auto;width:100%; display:block; position: absolute; top: 50%; -webkit-transform: translateY(-50%); transform: translateY(-50%);}"
                                + "</style></head><body><img id=\"realImageId\" src=\"" + TextUtils.htmlEncode(mUri
                                .toString()) + "\" "
                                + "onload=\"onRealImageLoaded(this);\" " +
                                "/>"
                                +
                                "<script type=\"text/javascript\">function onRealImageLoaded(img) { " +
                                " if (img.offsetHeight > document.body.scrollHeight) { " +
                                "   img.style.top = img.offsetHeight/2;" +
                                "  }" +
                                "}</script>" +
                                "</body></html>";

            // The image URI serves as both base URL and history URL for the generated page.
            mWebView.loadDataWithBaseURL(mUri.toString(), pageMarkup, "text/html", "UTF-8",
                mUri.toString());
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Non-image URIs load as ordinary pages.
            mWebView.loadUrl(mUri.toString());
        }
    }

    /**
     * Hides the placeholder 800 ms later; the null check covers a view destroyed before the
     * runnable runs.
     */
    protected void hidePlaceholderImageViewOnAnimation() {
        // Hide the placeholder after a short delay.
        ViewCompat.postOnAnimationDelayed(mPlaceholderImageView, new Runnable() {
            @Override
            public void run() {
                if (mPlaceholderImageView != null) {
                    mPlaceholderImageView.setVisibility(View.GONE);
                }
            }
        }, 800);
    }

    /**
     * Its callbacks update the progress bar and mPageFinished, which the transition end reads.
     */
    class LightboxWebViewClient extends WebViewClientCompat {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Set before the resumed check so the transition end still sees a finish that happened
            // while not resumed.
            mPageFinished = true;

            if (!isResumed()) {
                return;
            }

            mProgressBar.setVisibility(View.GONE);

            // A non-null tag means the transition is running, and its end handler hides the
            // placeholder instead.
            if (mPlaceholderImageView.getTag(R.id.TAG_ANIMATOR) == null) {
                hidePlaceholderImageViewOnAnimation();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (!isResumed()) {
                return;
            }

            mProgressBar.setVisibility(View.VISIBLE);

            // Reset for each new load so a stale finish does not hide the placeholder early.
            mPageFinished = false;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // RenderProcessGoneDetail exists only from API 26, so older versions defer to the
            // superclass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.e("Renderer Process Gone (Lightbox) - Reason: %s",
                    detail.didCrash() ? "Processed Crashed" : "Low Memory" );
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                view.destroy();
                // Only this fragment's own WebView is cleared, so later loadUrl and pause/resume
                // calls skip it; returning true reports that the app handled the lost renderer.
                if (view == mWebView) {
                    mWebView = null;
                    mWebViewResumed = false;
                }
                return true;
            } else {
                return super.onRenderProcessGone(view, detail);
            }
        }
    }
}
