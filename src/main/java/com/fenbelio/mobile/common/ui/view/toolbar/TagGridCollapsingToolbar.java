/*
 * Collapsing app-bar header for a tag or folder grid that fills its title, logo, linked
 * description, background image, promoted pill, post count and follow button from one
 * PostGridItem. Callers must call init with the AppBarLayout, a click listener and the grid type
 * before follow clicks arrive, then call updateToolbar each time the item changes. Logos come
 * either from a CDN URI through Glide or from a solid-colour bitmap built in an Rx job, and both
 * paths may reshape the logo view for folder images. An app-bar offset listener fades the header
 * details as the bar collapses. Follow clicks go through a sign-in check and then to the weakly
 * held listener.
 */
package com.fenbelio.mobile.common.ui.view.toolbar;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.reactivex.rxjava3.disposables.Disposable;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.text.TextAnnotator;
import com.fenbelio.mobile.common.text.annotations.HashTagAnnotation;
import com.fenbelio.mobile.common.text.annotations.MentionAnnotation;
import com.fenbelio.mobile.common.text.annotations.TextIndices;
import com.fenbelio.mobile.common.text.annotations.UrlAnnotation;
import com.fenbelio.mobile.common.text.models.HashTagAnnotationModel;
import com.fenbelio.mobile.common.text.models.MentionAnnotationModel;
import com.fenbelio.mobile.common.text.models.UrlAnnotationModel;
import com.fenbelio.mobile.common.ui.imageloader.FolderShapeHelper;
import com.fenbelio.mobile.common.ui.imageloader.FolderShapeTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.databinding.ViewCollapsingtoolbarDescriptivetagBinding;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;

public class TagGridCollapsingToolbar extends CollapsingToolbarLayout implements FollowView.FollowClickListener {

    /**
     * Logo container size in dp, used both to size folder-shaped network logos and to build the
     * solid-colour fallback bitmap.
     */
    public static final int FOLDER_IMAGE_VIEW_WIDTH_DP = 82;
    public static final int FOLDER_IMAGE_VIEW_HEIGHT_DP = 60;

    /**
     * Held weakly so the toolbar does not keep its host alive; set only by init, so follow clicks
     * before init have no listener.
     */
    private WeakReference<ClickListener> listenerRef;
    /**
     * Pending fallback-logo job; disposed before a new one starts and on detach, so only the
     * latest job can set the logo.
     */
    private Disposable disposable = null;
    /**
     * Set by init; a FOLDER grid never shows the follow button.
     */
    private BaseGridPresenter.GridType gridType;

    /**
     * Big number formatter for numbers like 1,234
     */
    public static final NumberFormat TAG_INFO_NF = NumberFormat.getInstance(Locale.getDefault());

    /**
     * Inflated with this view as parent, so the binding's views become children of the collapsing
     * layout.
     */
    private ViewCollapsingtoolbarDescriptivetagBinding binding;
    private TextAnnotator annotator;
    /**
     * Last CDN logo URI handed to Glide, so rebinding the same item skips a reload; null means the
     * fallback colour is shown and the next URI always loads.
     */
    private Uri lastUsedLogoUri;

    public TagGridCollapsingToolbar(Context context) {
        this(context, null);
    }

    public TagGridCollapsingToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGridCollapsingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ViewCollapsingtoolbarDescriptivetagBinding.inflate(LayoutInflater.from(context), this);

        annotator = new TextAnnotator(new AnnotationTypes());
        this.lastUsedLogoUri = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Placeholder title until updateToolbar sets the real one
        setTitle("\t");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.safeDispose(disposable);
    }

    /**
     * Supplies the text annotator with hashtag, mention and URL annotations, all drawn in the
     * app's link colour taken from the application component's resources.
     */
    private static class AnnotationTypes implements TextAnnotator.AnnotationTypes {

        private Resources resources;

        public AnnotationTypes() {
            resources = ImgurApplication.component().resources();
        }

        @Override
        public TextIndices getHashtagAnnotator(HashTagAnnotationModel hashTagAnnotationModel) {
            return new HashTagAnnotation(
                hashTagAnnotationModel,
                resources.getColor(R.color.link),
                true,
                true
            );
        }

        @Override
        public TextIndices getMentionAnnotator(MentionAnnotationModel mentionAnnotationModel) {
            return new MentionAnnotation(
                mentionAnnotationModel,
                resources.getColor(R.color.link),
                true,
                true
            );
        }

        @Override
        public TextIndices getUrlAnnotator(UrlAnnotationModel urlAnnotationModel) {
            // URL annotations also carry a callback that records an analytics event for links
            // opened from a tag gallery description.
            return new UrlAnnotation(
                urlAnnotationModel,
                resources.getColor(R.color.link),
                true,
                true,
                () -> LifecycleAnalytics.trackInternalImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_TAG_GALLERY_DESCRIPTION)
            );
        }
    }

    /**
     * Re-enables the follow button after onFollowButtonClick disabled it for the pending call.
     */
    public void enableFollowTagView() {
        binding.followTagButton.setClickable(true);
    }

    /**
     * Initializes a single item view for content
     */
    public void updateToolbar(PostGridItem gridItem) {
        initTitle(gridItem);
        initLogo(gridItem);
        initDescription(gridItem);
        initHeaderBackground(gridItem);
        initPromotedPill(gridItem);
        initPostCount(gridItem);
        initFollowTagButton(gridItem);
    }

    @Override
    public void onButtonClicked(View button, final boolean isNewFavoritedState) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            onFollowButtonClick(isNewFavoritedState);
        } else {
            // User is not logged in. Don't allow following topic for non-authed users
            // Branch off to onboarding flow here
            openSignInScreen(loggedIn -> {
                if (loggedIn) {
                    onFollowButtonClick(isNewFavoritedState);
                }
            }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    /**
     * Must run before updateToolbar, because initFollowTagButton reads gridType and follow clicks
     * read listenerRef.
     */
    public void init(AppBarLayout appBarLayout, ClickListener clickListener, BaseGridPresenter.GridType gridType) {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        listenerRef = new WeakReference<>(clickListener);
        this.gridType = gridType;
    }

    // ====================  PRIVATE METHODS

    private void initTitle(PostGridItem gridItem) {
        // Falls back to the raw name when the display name is null or empty.
        setTitle(TextUtils.isEmpty(gridItem.getDisplayName()) ? gridItem.getName() : gridItem.getDisplayName());
    }

    private void initLogo(PostGridItem gridItem) {
        // With neither a logo hash nor a fallback colour there is nothing to draw, so the view
        // keeps its space but is hidden.
        if (TextUtils.isEmpty(gridItem.getLogoHash()) && gridItem.getDefaultLogoColorRes() == 0) {
            binding.tagLogo.setVisibility(View.INVISIBLE);
            return;
        }

        // Private items never load from the CDN even when they have a hash; they take the colour
        // branch, where loadLogoRes can add a lock icon.
        if (!TextUtils.isEmpty(gridItem.getLogoHash()) && !gridItem.isPrivate()) {
            // Load web URI
            final Uri uri = EndpointConfig.getCdnUri()
                .buildUpon()
                .path(gridItem.getLogoHash() + ".webp")
                .build();

            // Compares with the last loaded URI so repeated updateToolbar calls for the same item
            // do not restart the Glide request and its fade-in.
            if (lastUsedLogoUri == null || !uri.equals(lastUsedLogoUri)) {
                loadLogoUri(gridItem, uri);
                lastUsedLogoUri = uri;
            }

        } else {
            // should show fallback solid color
            lastUsedLogoUri = null;
            loadLogoRes(gridItem);
        }

        // The click listener is attached only when a destination URL is present and opens it in
        // the in-app web view.
        if (!TextUtils.isEmpty(gridItem.getLogoDestinationUrl())) {
            binding.tagLogo.setOnClickListener(v -> WebViewActivity.startWebView(getContext(), Uri.parse(gridItem.getLogoDestinationUrl())));
        }
    }

    private void initDescription(PostGridItem gridItem) {
        // The text is read before processAnnotations runs on the item, and that same CharSequence
        // is then set on the view.
        CharSequence description = gridItem.getAnnotatedText();

        if (TextUtils.isEmpty(description)) {
            binding.tagDescription.setVisibility(View.GONE);
            return;
        }
        // LinkMovementMethod is needed for the clickable spans in the description to receive taps.
        binding.tagDescription.setMovementMethod(LinkMovementMethod.getInstance());
        annotator.processAnnotations(getContext(), gridItem);
        binding.tagDescription.setText(description);
        binding.tagDescription.setVisibility(View.VISIBLE);
    }

    private void initHeaderBackground(PostGridItem gridItem) {
        int imageRes = gridItem.getBackgroundResource();

        // A local resource id wins over a background hash; it is shown centre-cropped and capped
        // at the header toolbar height.
        if (imageRes > 0) {
            binding.backgroundIv.setAdjustViewBounds(true);
            binding.backgroundIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.backgroundIv.setImageResource(imageRes);
            final int defaultHeaderHeightPx = getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.header_toolbar_height);
            binding.backgroundIv.setMaxHeight(defaultHeaderHeightPx);

        } else if (!TextUtils.isEmpty(gridItem.getBackgroundHash())) {
            final String hash = gridItem.getBackgroundHash();
            final Context context = binding.backgroundIv.getContext();
            final String networkClass = NetworkUtils.getNetworkClass(context);

            // The thumbnail URL is chosen from the hash, the view's current width, the factor
            // 2.25f and the current network class.
            String thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(hash, binding.backgroundIv.getWidth(), 2.25f, networkClass);
            // Load web URI
            final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

            // Network backgrounds are drawn at half opacity; local resources keep their alpha.
            binding.backgroundIv.setAlpha(0.5f);
            Glide.with(context)
                .load(thumbUrl)
                .apply(options)
                .into(binding.backgroundIv);
        }
    }

    private void initPromotedPill(PostGridItem gridItem) {
        final boolean showPromotedPill = gridItem.isPromoted();
        binding.promotedPill.setVisibility(showPromotedPill ? View.VISIBLE : View.GONE);
        // The pill always gets a listener that opens the promoted-content legal page, even when
        // the pill is hidden.
        binding.promotedPill.setOnClickListener(v -> {
            WebViewActivity.startWebView(
                getContext(),
                Uri.parse(getResources().getString(R.string.legal_promoted_url))
            );
        });
    }

    private void initPostCount(PostGridItem gridItem) {
        // Hidden for promoted items or when the item disables the count; the text is still set so
        // it is ready if shown later.
        binding.tvNumPosts.setVisibility(
            (gridItem.isPromoted() || !gridItem.isPostCountVisible()) ? View.GONE : View.VISIBLE
        );
        int numPosts = gridItem.getTotalItems();

        // numPosts picks the plural form and the formatted value fills it, e.g. 1234 becomes
        // "1,234" in an English default locale.
        String postCountTagDescription = getResources()
            .getQuantityString(
                R.plurals.gallery_header_tag_posts_subtitle_tag,
                numPosts,
                TAG_INFO_NF.format(numPosts)
            );
        binding.tvNumPosts.setText(postCountTagDescription);
    }

    private void initFollowTagButton(PostGridItem gridItem) {
        // Buttons stay untouched for folders or when the item has no follow view model, so a
        // button shown earlier keeps its state.
        if (gridType != BaseGridPresenter.GridType.FOLDER) {
            FollowViewModel followViewModel = gridItem.getFollowViewModel();
            if (followViewModel != null) {
                binding.followTagButton.setAccentColor(gridItem.getAccentColor());
                binding.followTagButton.setVisibility(View.VISIBLE);
                setFollowIconDrawable(followViewModel);
                binding.followTagButton.setListener(this);
            }
        }
    }

    /**
     * Switches the header to the folder layout: expanded title centred at the bottom in bold,
     * collapsed title in the regular face, and the logo resized with 30 dp above and 10 dp below.
     */
    private void initViewsForFolderImage(int imageViewWidthPx, int imageViewHeightPx) {
        // setup layout for folder image view and title
        final int textPaddingPx = Math.round(UnitUtils.dpToPx(30));
        final int imagePaddingPx = Math.round(UnitUtils.dpToPx(10));
        setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        setCollapsedTitleTypeface(Typeface.DEFAULT);
        // Sizes and margins change only when the logo sits in a ConstraintLayout; otherwise the
        // logo keeps its layout and visibility.
        if (binding.tagLogo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            final ViewGroup.MarginLayoutParams imageViewLayoutParams = (ConstraintLayout.LayoutParams) binding.tagLogo.getLayoutParams();
            imageViewLayoutParams.width = imageViewWidthPx;
            imageViewLayoutParams.height = imageViewHeightPx;
            imageViewLayoutParams.topMargin = textPaddingPx;
            imageViewLayoutParams.bottomMargin = imagePaddingPx;
            binding.tagLogo.setLayoutParams(imageViewLayoutParams);
            binding.tagLogo.requestLayout();
            binding.tagLogo.setVisibility(View.VISIBLE);
        }
    }

    private void loadLogoRes(PostGridItem gridItem) {
        final int containerWidth = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP));
        final int containerHeight = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP));

        // Disposes any earlier job first so a slow result for a previous item cannot overwrite
        // this one.
        RxUtils.safeDispose(disposable);
        // defer postpones the bitmap work until subscription, so it runs on the schedulers applied
        // below rather than on the caller.
        disposable = Observable.defer(() -> {
            Bitmap bitmap = Bitmap.createBitmap(containerWidth, containerHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Fills the whole container bitmap with the item's fallback colour; every branch below
            // shapes this bitmap.
            canvas.drawColor(getResources().getColor(gridItem.getDefaultLogoColorRes()));

            if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.NO_TRANSFORMATION) {
                return Observable.just(DrawableCompat.wrap(new BitmapDrawable(getResources(), bitmap)));
            } else if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {
                FolderShapeHelper folderShapeHelper = new FolderShapeHelper();

                final Bitmap finalBitmap = Bitmap.createBitmap(containerWidth, containerHeight, Bitmap.Config.ARGB_8888);
                // FolderShapeHelper draws the coloured bitmap into a second bitmap of the same
                // size in the folder shape.
                folderShapeHelper.createBitmap(finalBitmap, bitmap, containerWidth, containerHeight);
                Drawable finalDrawable = new BitmapDrawable(getResources(), finalBitmap);

                if (gridItem.isPrivate()) {
                    VectorDrawableCompat lockIconDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_lock, null);
                    if (lockIconDrawable != null) {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = finalDrawable;
                        layers[1] = lockIconDrawable;
                        LayerDrawable lockedFolderDrawable = new LayerDrawable(layers);
                        // Places the lock icon in the bottom-right corner with 4 px right and
                        // bottom insets, e.g. a 200x150 folder and a 48x48 icon give left 148 and
                        // top 98, so the icon spans 148 to 196 across.
                        lockedFolderDrawable.setLayerInset(1,
                            finalDrawable.getIntrinsicWidth() - lockIconDrawable.getIntrinsicWidth() - 4,
                            finalDrawable.getIntrinsicHeight() - lockIconDrawable.getIntrinsicHeight() - 4,
                            4,
                            4);
                        return Observable.just(lockedFolderDrawable);
                    } else {
                        // When the lock vector cannot be created the folder is shown without it.
                        return Observable.just(finalDrawable);
                    }
                } else {
                    return Observable.just(finalDrawable);
                }
            } else if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.CIRCLE) {
                RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
                circularDrawable.setCircular(true);
                return Observable.just(circularDrawable);

            } else {
                // Unknown transformation types get a plain rectangle without the DrawableCompat
                // wrap.
                return Observable.just(new BitmapDrawable(getResources(), bitmap));
            }
        })
            .compose(RxUtils.applyApiRequestSchedulers())
            .subscribe(folderImageDrawable -> setFolderDrawable(folderImageDrawable, containerWidth, containerHeight),
                throwable -> binding.tagLogo.setVisibility(View.INVISIBLE));
    }

    private void loadLogoUri(final PostGridItem gridItem, Uri uri) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
            .asBitmap()
            .load(uri)
            .apply(options);

        // Only folder logos are resized to the container and shaped by Glide; other types arrive
        // at their natural size.
        if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {
            int imageWidthPx = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP));
            int imageHeightPx = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP));
            final RequestOptions folderShapedOptions = new RequestOptions().override(imageWidthPx, imageHeightPx);
            requestBuilder = requestBuilder.apply(folderShapedOptions.transform(new FolderShapeTransformation()));
        }

        // A custom target builds the final drawable itself, so the circular crop and the folder
        // layout are applied only when the bitmap arrives.
        requestBuilder.into(new ImageViewTarget<Bitmap>(binding.tagLogo) {
            @Override
            protected void setResource(Bitmap resource) {
                if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.CIRCLE) {
                    RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                    circularDrawable.setCircular(true);
                    view.setImageDrawable(circularDrawable);
                    // Starts the circle transparent; the shared animation below fades it in.
                    view.setAlpha(0f);
                    // Reveal logo on complete
                } else if (gridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {

                    int imageViewWidthPx = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP));
                    int imageViewHeightPx = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP));
                    // Goes through setFolderBitmap so the folder layout is applied together with
                    // the image.
                    setFolderBitmap(resource, imageViewWidthPx, imageViewHeightPx);
                } else {
                    view.setImageBitmap(resource);
                }
                // Every branch ends here, making the logo visible and animating its alpha to 1
                // over the medium animation duration.
                view.setVisibility(View.VISIBLE);
                view.animate()
                    .alpha(1f)
                    .setDuration(ResourceConstants.getAnimDurationMedium())
                    .start();
            }
        });
    }

    private void setFollowIconDrawable(FollowViewModel viewModel) {

        // While a follow or unfollow call is in flight the button is unclickable, so taps cannot
        // stack requests.
        if (viewModel.isWaitingForFollowResult) {
            // currently making follow/unfollow call to API. Disable button so it can't be
            // clicked right now
            binding.followTagButton.setClickable(false);
        } else {
            // ready for click. Let user interact with button
            binding.followTagButton.setClickable(true);

            // get current follow status
            boolean isFollowing = viewModel.isFollowed;

            // After a call finishes, the first rebind only clears the flag and leaves the button
            // as it is; later rebinds set the status and views from isFollowed.
            if (viewModel.wasWaitingForFollowResult) {
                // Clear the flag and leave the views as they are this time
                viewModel.wasWaitingForFollowResult = false;
            } else {
                // animate existing following status change
                binding.followTagButton.setFollowingStatusAndViews(isFollowing);
            }
        }
    }

    private void onFollowButtonClick(final boolean isFollowing) {
        // Stays unclickable until setFollowIconDrawable or enableFollowTagView turns clicks back
        // on.
        binding.followTagButton.setClickable(false); // dont allow click while making api call
        listenerRef.get().onFollowButtonClicked(isFollowing);
    }

    /**
     * Hands the caller's request code and analytics source to account selection, and the listener
     * receives whether sign-in succeeded.
     */
    private void openSignInScreen(AccountUtils.Listener listener, final int requestCode, final OnboardingAnalytics.Source source) {
        AccountUtils.chooseAccount(getContext(), listener, requestCode, source);
    }

    /**
     * Applies the folder layout before setting the image, so the bitmap is shown at the folder
     * container size.
     */
    private void setFolderBitmap(Bitmap folderBitmap, int imageViewWidthPx, int imageViewHeightPx) {
        initViewsForFolderImage(imageViewWidthPx, imageViewHeightPx);
        binding.tagLogo.setImageBitmap(folderBitmap);
    }

    private void setFolderDrawable(Drawable folderDrawable, int imageViewWidthPx, int imageViewHeightPx) {
        initViewsForFolderImage(imageViewWidthPx, imageViewHeightPx);
        binding.tagLogo.setImageDrawable(folderDrawable);
    }

    /**
     * This can be used to change the alphas or scrolling behavior of the header
     */
    private static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Weak ref to {@link TagGridCollapsingToolbar}
         */
        WeakReference<TagGridCollapsingToolbar> viewRef;

        public AppBarOffsetListener(TagGridCollapsingToolbar view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Ensure that our weak ref for the view can still be referenced, if not, do nothing
            if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
                return;
            }
            TagGridCollapsingToolbar view = viewRef.get();
            final int offsetThreshold = appBarLayout.getTotalScrollRange() / 3;
            // Full opacity at rest, falling to 0 after a third of the scroll range, e.g. a range
            // of 300 gives a threshold of 100, so an offset of -50 gives alpha 0.5 and -100 gives
            // 0.
            float alpha = 1 - Math.abs(verticalOffset) / (float) offsetThreshold;
            view.binding.tagLogo.setAlpha(alpha);
            view.binding.tagDescription.setAlpha(alpha);
            view.binding.promotedPill.setAlpha(alpha);
            view.binding.tvNumPosts.setAlpha(alpha);
        }

    }

    /**
     * Returns the inflated Space from the header layout so callers can use it as a position
     * anchor.
     */
    public Space getSortMenuAnchor() {
        return binding.sortMenuAnchor;
    }

    /**
     * Receives the requested follow state once the user is logged in, either already or after
     * signing in.
     */
    public interface ClickListener {
        void onFollowButtonClicked(boolean isNewFollowedState);
    }
}
