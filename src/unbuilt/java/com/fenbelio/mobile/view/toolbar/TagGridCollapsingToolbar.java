/*
 * Builds a collapsing app-bar header for a tag or folder grid, showing a title, logo, annotated
 * description, background image, promoted pill, post count and follow button. The host calls init
 * with the app bar, a follow listener and the grid type, then calls updateToolbar with a
 * PostGridItem whenever the data changes; updateToolbar passes the item to one helper per view. A
 * logo either comes from a CDN image loaded with Glide or is a bitmap drawn through an RxJava
 * Observable, and both paths can shape it as a folder or a circle. An offset listener fades the
 * header views as the app bar scrolls, and onLayout sets a top margin on the header content.
 * Follow clicks pass a sign-in check before they reach the listener, which is held only weakly.
 */
package com.fenbelio.mobile.view.toolbar;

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
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.analytics.TagAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.inside.annotations.HashTagAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.MentionAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.TextIndices;
import com.fenbelio.mobile.gallery.inside.annotations.UrlAnnotation;
import com.fenbelio.mobile.imageloader.FolderShapeHelper;
import com.fenbelio.mobile.imageloader.FolderShapeTransformation;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.model.HashTagAnnotationModel;
import com.fenbelio.mobile.model.MentionAnnotationModel;
import com.fenbelio.mobile.model.UrlAnnotationModel;
import com.fenbelio.mobile.tags.follow.FollowView;
import com.fenbelio.mobile.tags.follow.FollowViewModel;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.text.TextAnnotator;
import com.fenbelio.mobile.web.EndpointConfig;
import com.fenbelio.mobile.web.WebViewActivity;
import com.klinker.android.link_builder.TouchableMovementMethod;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import rx.Observable;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Acts as the follow button's click listener; init must run before updateToolbar, since the follow
 * and grid-type logic read the state that init stores.
 */
public class TagGridCollapsingToolbar extends CollapsingToolbarLayout implements FollowView.FollowClickListener {
    /**
     * Fixed folder-logo size in dp; both the locally drawn logo and the Glide folder override
     * convert it to pixels and round it, so both paths give the same size.
     */
    public static final int FOLDER_IMAGE_VIEW_WIDTH_DP = 82;
    public static final int FOLDER_IMAGE_VIEW_HEIGHT_DP = 60;
    /**
     * Shared post-count formatter, bound to the default locale when the class loads, so a later
     * locale change does not reach it.
     */
    public static final NumberFormat TAG_INFO_NF = NumberFormat.getInstance(Locale.getDefault());

    private AppCompatImageView tagBackgroundIv;
    private AppCompatImageView tagLogo;
    private AppCompatTextView tagDescription;
    private AppCompatTextView promotedPill;
    private AppCompatTextView numPosts;
    private LinearLayout headerContent;
    private FollowView followTagButton;
    private TextAnnotator annotator;
    /**
     * Logo URI last handed to Glide; initLogo compares against it so that repeated updateToolbar
     * calls with the same item neither reload nor re-fade the logo.
     */
    private Uri lastUsedLogoUri;
    /**
     * Top margin last applied to the header content in onLayout; it starts at zero and is compared
     * with the new value so the layout params are reset only on a change.
     */
    private int heightAdjustment;
    /**
     * Weak, so the toolbar does not keep the host alive; the host must hold its own reference to
     * the listener.
     */
    private WeakReference<ClickListener> listenerRef;
    /**
     * Set by init; a FOLDER grid never shows the follow button.
     */
    private BaseGridPresenter.GridType gridType;

    public TagGridCollapsingToolbar(Context context) {
        this(context, null);
    }

    public TagGridCollapsingToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the header layout directly into this view, so the child lookups in onFinishInflate
     * find it. The annotator is built once, with white hashtag, mention and URL styling, and
     * reused for every description.
     */
    public TagGridCollapsingToolbar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout.inflate(context, R.layout.view_collapsingtoolbar_descriptivetag, this);
        annotator = new TextAnnotator(new AnnotationTypes());
        lastUsedLogoUri = null;
        heightAdjustment = 0;
    }

    @Override
    protected void onFinishInflate() {
        // Caches the child views. header_content must exist and have MarginLayoutParams because
        // onLayout casts its params to set the top margin, so a wrong layout fails here at
        // inflation.
        super.onFinishInflate();
        this.tagBackgroundIv = (AppCompatImageView) findViewById(R.id.background_iv);
        this.tagLogo = (AppCompatImageView) findViewById(R.id.tag_logo);
        this.tagDescription = (AppCompatTextView) findViewById(R.id.tag_description);
        this.promotedPill = (AppCompatTextView) findViewById(R.id.promoted_pill);
        this.numPosts = (AppCompatTextView) findViewById(R.id.tv_num_posts);
        this.headerContent = (LinearLayout) findViewById(R.id.header_content);
        this.followTagButton = (FollowView) findViewById(R.id.follow_tag_button);

        if (headerContent != null) {
            if (!(headerContent.getLayoutParams() instanceof MarginLayoutParams)) {
                throw new RuntimeException("A MarginLayoutParams is required for R.id.header_content");
            }
        } else {
            throw new RuntimeException("No R.id.header_content view ID was found!");
        }

        // Placeholder title until updateToolbar sets the real one
        setTitle("\t");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Takes the larger of the minimum and measured heights, so a header measured shorter than
        // its minimum still reserves the minimum. Example: minimum 120, measured 100 and toolbar
        // 400 give an expected height of 280.
        int minHeight = headerContent.getMinimumHeight();
        int measuredHeight = headerContent.getMeasuredHeight();
        int expectedHeight = getMeasuredHeight() - Math.max(minHeight, measuredHeight);

        int currentTopMargin = expectedHeight - heightAdjustment;

        // Setting the params requests another layout, so it happens only when the computed margin
        // differs from the stored one.
        if (currentTopMargin != heightAdjustment) {
            MarginLayoutParams params = (MarginLayoutParams) headerContent.getLayoutParams();
            params.topMargin = currentTopMargin;
            heightAdjustment = currentTopMargin;
            headerContent.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Registers the fade listener on the app bar and stores the follow listener and grid type;
     * this must run before updateToolbar, since initFollowTagButton reads gridType and
     * onFollowButtonClick dereferences listenerRef.
     */
    public void init(AppBarLayout appBarLayout, ClickListener clickListener, BaseGridPresenter.GridType gridType) {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        listenerRef = new WeakReference<>(clickListener);

        this.gridType = gridType;
    }

    /**
     * Called again on each data change; the logo step skips reloading when its URI is unchanged,
     * while the other steps reapply their values every time.
     */
    public void updateToolbar(final PostGridItem postGridItem) {
        initTitle(postGridItem);
        initLogo(postGridItem);
        initDescription(postGridItem);
        initHeaderBackground(postGridItem);
        initPromotedPill(postGridItem);
        initPostCount(postGridItem);
        initFollowTagButton(postGridItem);
    }

    private void initTitle(final PostGridItem postGridItem) {
        final CharSequence title;
        // Falls back to the raw name when the display name is null or empty.
        if (!TextUtils.isEmpty(postGridItem.getDisplayName())) {
            title = postGridItem.getDisplayName();
        } else {
            title = postGridItem.getName();
        }

        setTitle(title);
    }

    private void initLogo(final PostGridItem postGridItem) {
        if (TextUtils.isEmpty(postGridItem.getLogoHash()) && postGridItem.getDefaultLogoColorRes() == 0) {
            // Hide the logo view if there is no logo hash ID and no default logo color resource to show,
            // but keep its space in the layout.
            tagLogo.setVisibility(View.INVISIBLE);
        } else {
            // Chooses the source. A logo hash on a public item builds a CDN URI named by the hash
            // with a .webp or .jpg extension. A private item, or one with only a default colour,
            // goes to loadLogoRes even if it has a hash.
            if (!TextUtils.isEmpty(postGridItem.getLogoHash()) && !postGridItem.isPrivate()) {
                // Only public items load their logo from the CDN
                Uri uri = EndpointConfig.getCdnUri().buildUpon()
                        .path(postGridItem.getLogoHash() + (FeatureUtils.useWebp() ? ".webp" : ".jpg"))
                        .build();

                if (lastUsedLogoUri == null || !uri.equals(lastUsedLogoUri)) {
                    // Only update the tag logo if it is a new logo URI
                    loadLogoUri(postGridItem, uri);
                    // Recorded as soon as the load starts, so later updates with the same URI skip
                    // loading whatever the outcome of this load.
                    lastUsedLogoUri = uri;
                }
            } else {
                // Private items and items without a logo hash get a locally drawn logo
                loadLogoRes(postGridItem);
            }

            // Attached only when a destination URL exists; the listener records the tag name in
            // analytics and opens the URL in the in-app web view.
            if (!TextUtils.isEmpty(postGridItem.getLogoDestinationUrl())) {
                tagLogo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAnalytics.onTagLogoClicked(postGridItem.getName());
                        WebViewActivity.startWebView(getContext(), Uri.parse(postGridItem.getLogoDestinationUrl()));
                    }
                });
            }
        }
    }

    private void initDescription(final PostGridItem postGridItem) {
        if (!TextUtils.isEmpty(postGridItem.getDescription())) {
            // The touchable movement method lets the clickable hashtag, mention and URL spans
            // receive touches; the annotator stores its result on the item, which is then read
            // back with getAnnotatedText.
            tagDescription.setMovementMethod(TouchableMovementMethod.getInstance());
            annotator.processAnnotations(getContext(), postGridItem);
            tagDescription.setText(postGridItem.getAnnotatedText());
            tagDescription.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an item without a description frees that space in the
            // header.
            tagDescription.setVisibility(GONE);
        }
    }

    private void initHeaderBackground(PostGridItem postGridItem) {
        final int backgroundResId = postGridItem.getBackgroundResource();
        // A positive resource ID takes priority over any background hash; the bundled image is
        // cropped to fill and capped at the collapsing toolbar height.
        if (backgroundResId > 0) {
            // load default header background
            tagBackgroundIv.setAdjustViewBounds(true);
            tagBackgroundIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tagBackgroundIv.setImageResource(backgroundResId);

            int iconHeight = getContext().getResources().getDimensionPixelSize(R.dimen.collapsing_toolbar_height);
            tagBackgroundIv.setMaxHeight(iconHeight);
        } else {
            //load custom tag background
            String backgroundHash = postGridItem.getBackgroundHash();

            // With neither a bundled resource nor a hash, the previous background stays as it is.
            if (TextUtils.isEmpty(backgroundHash)) {
                return;
            }

            Context context = tagBackgroundIv.getContext();
            String networkClass = NetworkUtils.getNetworkClass(context);
            // The URL depends on the view's width at call time and on the current network class,
            // as well as on the hash.
            String url = ThumbnailSizeChooser.dynamicThumbUrl(backgroundHash, tagBackgroundIv.getWidth(), 2.25f, networkClass);

            // Custom backgrounds are drawn at half opacity, unlike the bundled ones.
            tagBackgroundIv.setAlpha(0.5f);

            GlideApp.with(context)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(tagBackgroundIv);
        }
    }

    private void initPromotedPill(PostGridItem postGridItem) {
        // The pill's click opens the default promoted-post link from resources, whatever the item.
        promotedPill.setVisibility(postGridItem.isPromoted() ? VISIBLE : GONE);
        promotedPill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWebView(getContext(), Uri.parse(getResources().getString(R.string.default_promoted_post_link)));
            }
        });
    }

    private void initPostCount(final PostGridItem postGridItem) {
        // The count shows only for non-promoted items that allow it, so the pill and the count
        // never appear together. The plural form is chosen from the raw count while the text shows
        // the locale-formatted number; for example, 1234 becomes "1,234" in an English locale.
        numPosts.setVisibility(!postGridItem.isPromoted() && postGridItem.isPostCountVisible() ? VISIBLE : GONE);
        final int numberOfPosts = postGridItem.getTotalItems();
        String numberPostsFormatted = TAG_INFO_NF.format(numberOfPosts);
        String numberPostsRawPlural = getResources().getQuantityString(R.plurals.num_tag_posts, numberOfPosts, numberPostsFormatted);
        numPosts.setText(numberPostsRawPlural);
    }

    private void initFollowTagButton(PostGridItem postGridItem) {
        // Nothing happens when follow is unsupported, when the grid is a folder grid, or when the
        // item has no follow model; in those cases the button's visibility is left untouched.
        if (FeatureUtils.tagFollowSupported() && gridType != BaseGridPresenter.GridType.FOLDER) {
            FollowViewModel model = postGridItem.getFollowViewModel();
            if (model == null) {
                return;
            }

            // Registering this view as the listener routes clicks through onButtonClicked and its
            // sign-in check.
            this.followTagButton.setAccentColor(postGridItem.getAccentColor());
            this.followTagButton.setVisibility(VISIBLE);

            setFollowIconDrawable(model);
            this.followTagButton.setListener(this);
        }
    }

    /**
     * Draws a solid logo of the fixed folder size in the item's default colour resource, then
     * shapes it by transformation type.
     */
    private void loadLogoRes(final PostGridItem postGridItem) {
        final int viewWidth = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP));
        final int viewHeight = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP));

        // Deferred so the bitmap work runs on the schedulers from applyApiRequestSchedulers at
        // subscription. Every branch's result goes to setFolderDrawable, so the logo gets the
        // folder size and the title is restyled even for circle or untransformed logos.
        Observable.<Drawable>defer(() -> {
                    Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(getResources().getColor(postGridItem.getDefaultLogoColorRes()));

                    // NO_TRANSFORMATION returns the plain coloured rectangle, wrapped for
                    // DrawableCompat tinting.
                    if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.NO_TRANSFORMATION)
                        return Observable.just(DrawableCompat.wrap(new BitmapDrawable(bitmap)));

                    if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {
                        FolderShapeHelper folderShapeHelper = new FolderShapeHelper();
                        Bitmap b = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                        // FolderShapeHelper draws the coloured bitmap into the second bitmap b in
                        // folder form, and b is what gets shown.
                        folderShapeHelper.createBitmap(b, bitmap, viewWidth, viewHeight);

                        BitmapDrawable drawable = new BitmapDrawable(b);
                        if (postGridItem.isPrivate()) {
                            // Add a lock icon on folder background as private folder
                            Drawable lockIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_folder_lock, null);
                            // If the vector lock cannot be created, the folder is shown without
                            // it.
                            if (lockIcon == null) {
                                return Observable.just(drawable);
                            }

                            // Layer 1 is the lock, inset so that it sits 4 px from the right and
                            // bottom edges. Example: a 200×150 folder and a 48×48 icon give insets
                            // of left 148, top 98, right 4 and bottom 4, which leaves exactly the
                            // icon's size.
                            LayerDrawable folderWithLock = new LayerDrawable(new Drawable[]{drawable, lockIcon});
                            folderWithLock.setLayerInset(1,
                                    drawable.getIntrinsicWidth() - lockIcon.getIntrinsicWidth() - 4,
                                    drawable.getIntrinsicHeight() - lockIcon.getIntrinsicHeight() - 4,
                                    4,
                                    4);
                            return Observable.just(folderWithLock);
                        } else {
                            return Observable.just(drawable);
                        }
                    } else if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.CIRCLE) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getContext().getResources(),
                                bitmap);
                        drawable.setCircular(true);
                        return Observable.just(drawable);
                    } else {
                        // Any other transformation type gets the plain rectangle, unwrapped.
                        return Observable.just(new BitmapDrawable(bitmap));
                    }
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(drawable -> setFolderDrawable(drawable, viewWidth, viewHeight));
    }

    /**
     * Loads the CDN logo as a bitmap with full disk caching; Glide resizes and reshapes folder
     * logos to the folder size before they arrive.
     */
    private void loadLogoUri(final PostGridItem postGridItem, Uri uri) {
        GlideRequest<Bitmap> glideRequest = GlideApp.with(getContext())
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));

        RequestBuilder<Bitmap> imageRequestBuilder;
        if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {
            imageRequestBuilder =
                    glideRequest
                            .apply(new RequestOptions().override(Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP)),
                                    Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP)))
                                    .transform(new FolderShapeTransformation()));
        } else {
            imageRequestBuilder = glideRequest;
        }

        imageRequestBuilder.into(new BitmapImageViewTarget(this.tagLogo) {
            @Override
            protected void setResource(final Bitmap resource) {
                // Circle logos are first made fully transparent, so their fade starts from zero;
                // other types fade from whatever alpha the view already has, which the scroll
                // listener may have lowered.
                if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.CIRCLE) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.view.getResources(),
                            resource);
                    drawable.setCircular(true);
                    this.view.setImageDrawable(drawable);
                    this.view.setAlpha(0f);
                } else if (postGridItem.getLogoTransformationType() == PostGridItem.LogoTransformationType.FOLDER) {
                    int viewWidth = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_WIDTH_DP));
                    int viewHeight = Math.round(UnitUtils.dpToPx(FOLDER_IMAGE_VIEW_HEIGHT_DP));
                    // Folder logos go through setFolderBitmap so the view gets the folder size,
                    // margins and title styling, matching the local drawing path.
                    setFolderBitmap(resource, viewWidth, viewHeight);
                } else {
                    this.view.setImageBitmap(resource);
                }

                this.view.setVisibility(VISIBLE);
                this.view.animate().alpha(1)
                        .setDuration(ResourceConstants.getAnimDurationMedium())
                        .start();
            }
        });
    }

    @Override
    public void onButtonClicked(View v, final boolean follow) {
        // A signed-in user follows at once. Otherwise the account chooser opens with request code
        // 9 and the follow source, and the follow goes ahead only if the callback reports a
        // successful login.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            onFollowButtonClick(follow);
        } else {
            openSignInScreen(loginStatus -> {
                if (loginStatus) {
                    onFollowButtonClick(follow);
                }
            }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    private void onFollowButtonClick(boolean follow) {
        // Stays disabled until enableFollowTagView, or a later refresh with no pending follow,
        // re-enables it, so repeated taps cannot send one request twice.
        followTagButton.setClickable(false);
        listenerRef.get().onFollowButtonClicked(follow);
    }

    private void openSignInScreen(AccountUtils.Listener listener, int requestCode, OnboardingAnalytics.Source source) {
        AccountUtils.chooseAccount(getContext(), listener, requestCode, source);
    }

    final void setFolderBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
        initViewsForFolderImage(viewWidth, viewHeight);
        tagLogo.setImageBitmap(bitmap);
    }

    private void setFolderDrawable(Drawable drawable, int viewWidth, int viewHeight) {
        initViewsForFolderImage(viewWidth, viewHeight);
        tagLogo.setImageDrawable(drawable);
    }

    /**
     * Shared by both logo paths: it centres a bold expanded title at the bottom, uses the regular
     * face when collapsed, and replaces the logo's params with fixed-size, centred LinearLayout
     * params with 30 dp above and 10 dp below.
     */
    private void initViewsForFolderImage(int viewWidth, int viewHeight) {
        // top and bottom margins in pixels
        final int TOP_MARGIN = Math.round(UnitUtils.dpToPx(30));
        final int BOTTOM_MARGIN = Math.round(UnitUtils.dpToPx(10));


        setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        setCollapsedTitleTypeface(Typeface.DEFAULT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        params.gravity = Gravity.CENTER;
        params.topMargin = TOP_MARGIN;
        params.bottomMargin = BOTTOM_MARGIN;

        tagLogo.setLayoutParams(params);
        tagLogo.setVisibility(VISIBLE);
    }

    private void setFollowIconDrawable(FollowViewModel model) {
        // While a follow request is pending, the button stays unclickable. On the first refresh
        // after it finishes, the flag is cleared without touching the button's status, and later
        // refreshes copy isFollowed into the button.
        if (model.isWaitingForFollowResult) {
            followTagButton.setClickable(false);
        } else {
            followTagButton.setClickable(true);
            if (model.wasWaitingForFollowResult) {
                model.wasWaitingForFollowResult = false;
            } else {
                followTagButton.setFollowingStatusAndViews(model.isFollowed);
            }
        }
    }

    /**
     * Called by the host once a follow request completes, undoing the click lock set in
     * onFollowButtonClick.
     */
    public void enableFollowTagView() {
        this.followTagButton.setClickable(true);
    }

    public interface ClickListener {

        /**
         * Receives the boolean that FollowView passed for the click, after any sign-in that was
         * needed.
         */
        void onFollowButtonClicked(boolean currentlyFollowing);
    }

    /**
     * Holds the toolbar weakly, so the app bar's listener list does not keep a detached toolbar
     * alive; callbacks that arrive after it is gone are ignored.
     */
    private static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        WeakReference<TagGridCollapsingToolbar> viewRef;

        public AppBarOffsetListener(TagGridCollapsingToolbar tagCollapsingToolbar) {
            viewRef = new WeakReference<>(tagCollapsingToolbar);
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
                return;
            }

            TagGridCollapsingToolbar collapsingToolbar = viewRef.get();

            // Uses a third of the scroll range, so the header views reach zero alpha after the
            // first third of the collapse. Example: a range of 300 gives 100, so an offset of -50
            // gives alpha 0.5 and -100 gives 0.
            int scrollRange = appBarLayout.getTotalScrollRange() / 3;

            // Gradually makes the header disappear faster than
            // the collapsing toolbar / scroll range.
            float transparent = 1f - (float) Math.abs(verticalOffset) / scrollRange;

            // Only these four views fade; the background, title and follow button are not changed
            // here.
            collapsingToolbar.tagLogo.setAlpha(transparent);
            collapsingToolbar.tagDescription.setAlpha(transparent);
            collapsingToolbar.promotedPill.setAlpha(transparent);
            collapsingToolbar.numPosts.setAlpha(transparent);
        }
    }

    /**
     * Styles hashtags, mentions and URLs in the description in white, using resources taken from
     * the application component at construction.
     */
    private static class AnnotationTypes implements TextAnnotator.AnnotationTypes {

        private Resources resources;

        public AnnotationTypes() {
            this.resources = ImgurApplication.component().resources();
        }

        @Override
        public TextIndices getHashtagAnnotator(HashTagAnnotationModel model) {
            return new HashTagAnnotation(
                    model,
                    resources.getColor(R.color.dataWhite),
                    true,
                    true);
        }

        @Override
        public TextIndices getMentionAnnotator(MentionAnnotationModel model) {
            return new MentionAnnotation(
                    model,
                    resources.getColor(R.color.dataWhite),
                    true,
                    true);
        }

        @Override
        public TextIndices getUrlAnnotator(UrlAnnotationModel model) {
            // URL links also record an analytics event for links from a tag gallery description
            // when they are clicked.
            return new UrlAnnotation(
                    model,
                    resources.getColor(R.color.dataWhite),
                    true,
                    true,
                    () -> LifecycleAnalytics.trackInteralImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_TAG_GALLERY_DESCRIPTION));
        }
    }
}
