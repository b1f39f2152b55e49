/*
 * Shows a post shared in a message thread as a card with a cover image, a title, an author and age
 * line, and vote and view counts. A caller either passes message data to setMessageData, which
 * fetches the full post in the background and then calls bindPost, or calls bindPost directly with
 * a loaded item. bindPost fills the text views, sizes the metadata area, and starts the image
 * load. A failed fetch, null message data or a failed image load all lead to showError, which
 * swaps the image area for an error layout. The static safedk_ helpers wrap each Glide call that
 * loadImage chains together.
 */
package com.fenbelio.mobile.messaging.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.f.BaseRequestOptions;
import com.bumptech.glide.f.RequestListener;
import com.bumptech.glide.f.RequestOptions;
import com.bumptech.glide.f.a.Target;
import com.bumptech.glide.f.a.ViewTarget;
import com.bumptech.glide.f.b.ViewPropertyTransition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.b.DiskCacheStrategy;
import com.bumptech.glide.load.b.GlideException;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.analytics.SessionAnalytics;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Activity;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.messaging.model.ImgurMessagePartBody;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.GalleryItemApiModel;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.TimeUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.view.grid.GalleryGridItemView;
import com.fenbelio.mobile.web.EndpointConfig;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import n.Subscription;
import n.c.Action1;
import n.c.Func1;

import o.a.Logger;

import b.u.a.a.VectorDrawableCompat;

/**
 * Renders an Imgur post that was shared in a message conversation.
 */
public class MessagePostView extends FrameLayout {
    /**
     * Author names of this length or longer are cut by getShortenedAuthor; shorter names are shown
     * whole.
     */
    public static final int MAX_AUTHOR_LENGTH = 15;

    /**
     * The view fields below are looked up once in init from whichever layout isMe selected, so
     * both layouts must define every one of these ids.
     */
    MessageImageView image;
    AppCompatTextView upvoteCount;
    AppCompatTextView downvoteCount;
    AppCompatTextView viewCount;
    ViewGroup metadataContainer;
    ViewGroup imageContainer;
    TextView title;
    TextView authorTv;

    /**
     * The last value given to setMessageData, kept so the click listener can build a link from its
     * hash, post type and extension; null makes clicks do nothing.
     */
    private ImgurMessagePartBody messageData;
    /**
     * One animator instance is created in init and handed to every image load's transition
     * options.
     */
    private GalleryGridItemView.ImageAnimator imageAnimator;
    /**
     * The in-flight post fetch. showPost cancels it before starting a new one, and detaching from
     * the window cancels it too.
     */
    private Subscription postFetchSubscription;
    /**
     * The layout inflated from the error stub, or null until the stub has been inflated.
     */
    private View errorView;

    /**
     * Read from the styled attributes in the constructor before init runs, because init uses it to
     * choose the layout and the tint of the metadata icons.
     */
    private boolean isMe;

    public MessagePostView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0, so layout inflation with attributes ends
        // up in the three-argument constructor.
        this(context, attrs, 0);
    }

    public MessagePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute index 0 of the MessagePostView styleable is read as a boolean defaulting to
        // false; the typed array is recycled in finally even if the read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessagePostView, 0, 0);
        try {
            isMe = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        // Must come after isMe is set, since the inflated layout depends on it.
        init(context);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // make sure to unsubscribe any pending post fetches.  we don't want to continue if the view is gone
        RxUtils.safeUnsubscribe(postFetchSubscription);
    }

    /**
     * Hook up the view to the downloaded data
     *
     * @param messageData the messageData data
     */
    public void setMessageData(@Nullable ImgurMessagePartBody messageData) {
        // Stored before branching so that a null value also clears what the click listener would
        // use.
        this.messageData = messageData;
        if (messageData != null) {
            // With data, the post is fetched asynchronously and bound later; the view keeps its
            // current contents until then.
            showPost();
        } else {
            showError();
        }
    }

    /**
     * Bind the given {@link GalleryItem} to the view
     * @param galleryItem The GalleryItem containing data we need to hook up with
     */
    public void bindPost(@NonNull GalleryItem galleryItem) {
        // Width, height and cover id come from the view model built from the item, not from the
        // item itself.
        PostViewModel vm = MapPostResponseToViewModels.createPostViewModel(galleryItem);
        int width = vm.getWidth();
        int height = vm.getHeight();
        String coverUrl = vm.getImageId();

        // Undoes a previous showError, so a recycled view that showed the error can display a post
        // again.
        imageContainer.setVisibility(VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        if (galleryItem.getIsAd()) {
            authorTv.setVisibility(View.VISIBLE);
            // For ads the author line shows the promoted-by text with the account name, and the
            // title is moved from the vertical centre to the parent bottom; addRule with 0 removes
            // a rule.
            authorTv.setText(getContext().getString(R.string.promoted_by_text, galleryItem.getAccountUrl()));
            ((RelativeLayout.LayoutParams)title.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
            ((RelativeLayout.LayoutParams)title.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            ((RelativeLayout.LayoutParams)title.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            ((RelativeLayout.LayoutParams)title.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);

            // For non-ads the line reads as author plus time ago. When there is no account name,
            // only the time string is used.
            String timeStr = TimeUtils.getTimeAgoShortString(galleryItem.getDatetime());
            String author = galleryItem.getAccountUrl();
            String authorAndTimeAgo;
            if (!TextUtils.isEmpty(author)) {
                // Example: a 20-character name is cut to its first 13 characters plus an ellipsis
                // before being formatted with the time.
                authorAndTimeAgo = getResources().getString(R.string.message_author_time, getShortenedAuthor(author, MAX_AUTHOR_LENGTH), timeStr);
            } else {
                authorAndTimeAgo = timeStr;
            }
            authorTv.setVisibility(View.VISIBLE);
            authorTv.setText(authorAndTimeAgo);
        }

        // Runs after the author text is set and sets the author line's visibility again, so an
        // item that is not in the gallery ends up with the author line hidden.
        displayGallery(galleryItem);

        // The ratio is read back from the image view after setting it, so the value used below is
        // whatever MessageImageView derives from this width and height.
        image.setAspectRatio(width, height);
        float aspectRatio = image.getAspectRatio();

        String imageUrl;
        // Without a cover id, the configured empty-album image URL is loaded instead of a
        // thumbnail.
        if (!TextUtils.isEmpty(coverUrl)) {
            // The thumbnail URL depends on the cover id, a width computed from height and ratio,
            // the ratio itself, and the current network class.
            imageUrl = ThumbnailSizeChooser.dynamicThumbUrl(coverUrl, imageViewWidth(height, aspectRatio), aspectRatio, NetworkUtils.getNetworkClass(getContext()));
        } else {
            imageUrl = EndpointConfig.getEmptyAlbumImage().toString();
        }
        loadImage(imageUrl);
    }

    private String getShortenedAuthor(String author, int maxAuthorLength) {
        // Example with the limit 15: "abcdefghijklmno" (15 chars) becomes "abcdefghijklm..." (16
        // chars). A 14-char name is returned unchanged.
        return (author.length() >= maxAuthorLength)
                ? author.substring(0, maxAuthorLength - 2) + "..."
                : author;
    }

    private void init(Context context) {
        // Inflates into this FrameLayout, choosing a separate layout for the user's own messages.
        FrameLayout.inflate(context, isMe ? R.layout.message_image_item_view_me : R.layout.message_image_item_view, this);
        // Sets a ripple or selection foreground from the theme so the whole card reacts to
        // touches.
        this.setForeground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        imageAnimator = new GalleryGridItemView.ImageAnimator();

        title = (TextView) findViewById(R.id.title);
        image = (MessageImageView) findViewById(R.id.image);
        upvoteCount = findViewById(R.id.upvote_count);
        downvoteCount = findViewById(R.id.downvote_count);
        viewCount = findViewById(R.id.view_count);
        authorTv = findViewById(R.id.author_tv);
        metadataContainer = findViewById(R.id.metadata_container);
        imageContainer = findViewById(R.id.image_container);

        // All three icons are tinted and attached only when all three drawables were created;
        // otherwise the count views keep no left icon.
        VectorDrawableCompat upvoteDrawable = VectorDrawableCompat.a(context.getResources(), R.drawable.upvote_meta, context.getTheme());
        VectorDrawableCompat downvoteDrawable = VectorDrawableCompat.a(context.getResources(), R.drawable.downvote_meta, context.getTheme());
        VectorDrawableCompat viewsDrawable = VectorDrawableCompat.a(context.getResources(), R.drawable.ic_eye, context.getTheme());
        if (upvoteDrawable != null && viewsDrawable != null && downvoteDrawable != null) {
            if (isMe) {
                // Own messages use a separate metadata colour so the icons match the other bubble
                // style.
                ViewUtils.tintedImage(upvoteDrawable, R.color.message_item_metadata_color_me);
                ViewUtils.tintedImage(downvoteDrawable, R.color.message_item_metadata_color_me);
                ViewUtils.tintedImage(viewsDrawable, R.color.message_item_metadata_color_me);
            } else {
                ViewUtils.tintedImage(upvoteDrawable, R.color.message_item_metadata_color);
                ViewUtils.tintedImage(downvoteDrawable, R.color.message_item_metadata_color);
                ViewUtils.tintedImage(viewsDrawable, R.color.message_item_metadata_color);
            }
            // Each icon is placed at the left of its count text at its intrinsic size.
            upvoteCount.setCompoundDrawablesWithIntrinsicBounds(upvoteDrawable, null, null, null);
            downvoteCount.setCompoundDrawablesWithIntrinsicBounds(downvoteDrawable, null, null, null);
            viewCount.setCompoundDrawablesWithIntrinsicBounds(viewsDrawable, null, null, null);
        }

        // One listener is set for the view's lifetime; it reads messageData at click time, so
        // later setMessageData calls change where a click goes.
        setOnClickListener(postClicked());
    }

    private void loadImage(String coverUrl) {
        Context context = getContext();

        // An empty URL starts no request, and the image view keeps whatever it last showed.
        if (!TextUtils.isEmpty(coverUrl)) {
            // Builds the request from the inside out: a bitmap request from
            // GlideApp.with(context), the URL loaded into it, then a fresh options object with a
            // disk cache strategy applied to it.
            GlideRequest<Bitmap> request = safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(
                    safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(
                            safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideApp.with(context)),
                            coverUrl),
                    safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(
                            safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(),
                            safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3()));

            // A new transition options object is made per load and given the shared imageAnimator.
            // The return value of that call is not used; the same transitionOptions object is
            // passed on.
            GenericTransitionOptions transitionOptions = safedk_c_init_6e8e0ccf9083f9ac80bc679aca7bd798();
            safedk_p_a_f4c593cababbc91604d7d9b56d1e3e7c(transitionOptions, imageAnimator);
            // Adds the transition and the failure listener, then starts the load into the
            // MessageImageView.
            safedk_m_into_9e881945f448df61d7103ce12711d624(
                    safedk_GlideRequest_listener_6303e390a68d1f7e97fa55cfda2df77b(
                            safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(request, transitionOptions),
                            getGlideRequestListener()),
                    image);
        }
    }

    @NonNull
    private RequestListener<Bitmap> getGlideRequestListener() {
        return new RequestListener<Bitmap>() {
            // On failure the view switches to the error layout. Returning true tells Glide the
            // failure is handled, so the target's own failure handling is not run.
            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Logger.b(e, "Error loading image: model=%s", model);
                showError();
                return true;
            }

            // Returning false lets Glide put the loaded bitmap into the image view as usual.
            @Override public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }

    private void showError() {
        // Once the stub has been inflated it no longer exists in the hierarchy, so later calls
        // only toggle the cached error view and the image container.
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            imageContainer.setVisibility(GONE);
            return;
        }
        // The listener must be set before inflate so it runs during this call and captures the
        // inflated view.
        ViewStub errorStub = (ViewStub) findViewById(R.id.error_container);
        errorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override public void onInflate(ViewStub stub, android.view.View inflated) {
                errorView = inflated;
                ViewGroup.LayoutParams params = inflated.getLayoutParams();
                // The error view takes the image container's current height so the card keeps its
                // size. If the container has not been laid out yet, this is 0.
                params.height = imageContainer.getHeight();

                inflated.setLayoutParams(params);
                inflated.setVisibility(VISIBLE);
                imageContainer.setVisibility(GONE);
            }
        });
        errorStub.inflate();
    }

    @NonNull
    private View.OnClickListener postClicked() {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                Context context = v.getContext();
                // Clicks before any message data is set do nothing.
                if (context != null && messageData != null) {
                    // The link is built from the message's post type, hash and extension with the
                    // final flag set to true.
                    Uri imgurLink = ImgurUrlUtils.createLink(messageData.postType, messageData.hash, messageData.ext, true);

                    Bundle extras = new Bundle();
                    // These extras open the detail screen on this item's hash as a single item and
                    // not as a stream. They make up act like back and mark the source as a deep
                    // link.
                    extras.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", messageData.hash);
                    extras.putBoolean("com.fenbelio.mobile.DEEPLINK_STREAM", false);
                    extras.putBoolean("com.fenbelio.mobile.EXTRA_TREAT_UP_AS_BACK", true);
                    extras.putString("com.fenbelio.mobile.DETAIL_SOURCE", SessionAnalytics.SessionSource.DEEPLINK.toString());

                    // The click is recorded as an internal link opened from a chat message before
                    // the detail screen is started.
                    LifecycleAnalytics.trackInteralImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_CHAT_MESSAGE_BODY);
                    GalleryDetail2Activity.startGalleryDetail(v.getContext(), imgurLink, extras, 0, 0);
                }
            }
        };
    }

    private void showPost() {
        // The fetch only needs the hash and these two flags; the rest of the item is filled by the
        // fetched result.
        GalleryItem galleryItem = new GalleryItemApiModel(messageData.hash); // we just want to fill in the hash and go
        galleryItem.setInGallery(true);
        // The album flag is set only when the message's post type equals 2.
        galleryItem.setAlbum(messageData.postType == 2);
        // Cancels any earlier fetch so a slower, older response cannot bind over the newer data.
        RxUtils.safeUnsubscribe(postFetchSubscription);
        postFetchSubscription = GalleryObservables.fetchPostFromStub(true, galleryItem)
                .compose(RxUtils.<GalleryItem>applyApiRequestSchedulers())
                .onErrorReturn(new Func1<Throwable, GalleryItem>() {
                    @Override public GalleryItem call(Throwable throwable) {
                        Logger.d(throwable, "Error fetching hash (%s)", messageData.hash);
                        return null;
                    }
                })
                .subscribe(new Action1<GalleryItem>() {
                    @Override public void call(GalleryItem galleryItem) {
                        // A null item, whether returned by the fetch or produced by onErrorReturn,
                        // shows the error layout.
                        if (galleryItem == null) {
                            showError();
                        } else if (getContext() != null) {
                            bindPost(galleryItem);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Reached only for errors thrown outside the fetch itself, such as an
                    // exception inside bindPost; the view is left as it was.
                    @Override public void call(Throwable throwable) {
                        Logger.b(throwable, "Caught exception while creating message image view");
                    }
                });
    }

    private int imageViewWidth(int height, float aspectRatio) {
        // Divides the height by the ratio and truncates to an int. Example: height 400 with ratio
        // 0.5 gives 800; with ratio 0.75 it gives 533.
        return (int) (height / aspectRatio);
    }

    private void displayGallery(@NonNull GalleryItem model) {
        // The author line is hidden for items outside the gallery, overriding what bindPost set
        // before calling this.
        authorTv.setVisibility(model.isInGallery() ? View.VISIBLE : View.GONE);
        // Counts are shown only for gallery items that are not ads; ads and items outside the
        // gallery hide all three.
        boolean displayGalleryData =  model.isInGallery() && !model.getIsAd();
        if (displayGalleryData) {
            upvoteCount.setVisibility(VISIBLE);
            downvoteCount.setVisibility(VISIBLE);
            viewCount.setVisibility(VISIBLE);
            // Each count is passed through shortenNumber before display.
            upvoteCount.setText(StringUtils.shortenNumber(model.getUps()));
            downvoteCount.setText(StringUtils.shortenNumber(model.getDowns()));
            viewCount.setText(StringUtils.shortenNumber(model.getViews()));
        } else {
            upvoteCount.setVisibility(GONE);
            downvoteCount.setVisibility(GONE);
            viewCount.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(model.getTitle())) {
            title.setText(model.getTitle());
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

        // Holds a dimension resource id, not a pixel value; 0 means no height, since 0 is never a
        // valid resource id.
        int metadataContainerHeight;
        // Outside the gallery the album info height is used only when there is a title. In the
        // gallery, ads get the pp info height and other posts the post info height.
        if (!model.isInGallery()) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                metadataContainerHeight = R.dimen.messaging_album_info_height;
            } else {
                metadataContainerHeight = 0;
            }
        } else {
            if (model.getIsAd()) {
                metadataContainerHeight = R.dimen.messaging_pp_info_height;
            } else {
                metadataContainerHeight = R.dimen.messaging_post_info_height;
            }
        }
        ViewGroup.LayoutParams params = metadataContainer.getLayoutParams();
        // The height is written into the existing layout params object, and the container is made
        // visible in every case, including a height of 0.
        params.height = (metadataContainerHeight == 0) ? 0 : getResources().getDimensionPixelSize(metadataContainerHeight);
        metadataContainer.setVisibility(View.VISIBLE);
    }

    // SafeDK wrappers around the Glide calls, measuring each call and skipping it when the SDK is disabled

    public static GlideRequest safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(GlideRequest request,
            BaseRequestOptions options) {
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.apply(options);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequest_listener_6303e390a68d1f7e97fa55cfda2df77b(GlideRequest request, RequestListener listener) {
        // Attaches the request listener; when disabled it returns a generated empty GlideRequest
        // instead of attaching it.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.listener(listener);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->listener(Lcom/bumptech/glide/f/g;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(GlideRequest request, String url) {
        // Sets the URL as the request's model; when disabled it returns a generated empty
        // GlideRequest.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.load(url);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(GlideRequest request, TransitionOptions options) {
        // Sets the transition options on the request; when disabled it returns a generated empty
        // GlideRequest.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.transition(options);
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    public static GlideRequest safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideRequests requests) {
        // Turns a GlideRequests into a bitmap request; when disabled it returns a generated empty
        // GlideRequest.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Bitmap> result = requests.asBitmap();
        stats.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    public static BaseRequestOptions safedk_a_diskCacheStrategy_c60a74b5c4f8e89915a8bdb6e4ffd552(BaseRequestOptions options,
            DiskCacheStrategy strategy) {
        // Applies the disk cache strategy to the options. Unlike the request wrappers, it returns
        // null when disabled, and that null is what loadImage then passes to the apply wrapper.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        BaseRequestOptions result = options.diskCacheStrategy(strategy);
        stats.stopMeasure("Lcom/bumptech/glide/f/a;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/bumptech/glide/f/a;");
        return result;
    }

    public static GenericTransitionOptions safedk_c_init_6e8e0ccf9083f9ac80bc679aca7bd798() {
        // Creates the transition options; when disabled it returns null, which loadImage then
        // passes to the animator and transition wrappers.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/c;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/c;-><init>()V");
        GenericTransitionOptions result = new GenericTransitionOptions<>();
        stats.stopMeasure("Lcom/bumptech/glide/c;-><init>()V");
        return result;
    }

    public static DiskCacheStrategy safedk_getSField_s_a_6888983d6098143b9933e695ed95f0f3() {
        // Reads the static DiskCacheStrategy field; when disabled it returns null.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        DiskCacheStrategy result = DiskCacheStrategy.a;
        stats.stopMeasure("Lcom/bumptech/glide/load/b/s;->a:Lcom/bumptech/glide/load/b/s;");
        return result;
    }

    public static RequestOptions safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        // Creates a new RequestOptions instance for each call; when disabled it returns null.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        RequestOptions result = new RequestOptions();
        stats.stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return result;
    }

    public static ViewTarget safedk_m_into_9e881945f448df61d7103ce12711d624(RequestBuilder builder, ImageView view) {
        // Starts the load into the image view and returns its target; when disabled it returns a
        // generated empty ViewTarget and no load starts.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (ViewTarget) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        ViewTarget result = builder.into(view);
        stats.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return result;
    }

    public static TransitionOptions safedk_p_a_f4c593cababbc91604d7d9b56d1e3e7c(TransitionOptions options, ViewPropertyTransition.Animator animator) {
        // Gives the animator to the transition options; when disabled it returns null, and
        // loadImage ignores the return value either way.
        com.safedk.android.utils.Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/p;->a(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/p;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/p;->a(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/p;");
        TransitionOptions result = options.a(animator);
        stats.stopMeasure("Lcom/bumptech/glide/p;->a(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/p;");
        return result;
    }
}
