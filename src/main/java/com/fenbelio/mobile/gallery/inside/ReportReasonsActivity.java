/*
 * Lets the user pick a reason for reporting a gallery post, a comment, a user or a chat user, then
 * sends that report. The static start methods put the item type, post id, maturity flag, tags and
 * location into the intent, and onCreate reads them back. onCreate then builds the reason list
 * through the base class's init and wires up the report button. A click sends the report according
 * to the item type. Posts and users go through ReportViewModel, whose LiveData result is shown as
 * a toast, tracked and then closes the screen. Comments go through an observable subscription that
 * onDestroy cancels. A window-insets listener is added in onCreate and removed in onDestroy.
 */
package com.fenbelio.mobile.gallery.inside;

import org.koin.java.KoinJavaComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.comment.ReportCommentRequest;
import com.fenbelio.mobile.common.observables.CommentObservables;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.web.LinkableSpan;
import com.fenbelio.mobile.databinding.ReportReasonsActivityBinding;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.inside.reporting.ReportViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public class ReportReasonsActivity extends ReportReasonsBaseActivity implements View.OnClickListener {
    /**
     * Extra keys shared by the start methods and onCreate. Any extra the caller did not put comes
     * back null, or false for the maturity flag. The channel id is read only for conversation-user
     * reports.
     */
    public static final String BUNDLE_COMMENT_ID = "comment_id";
    public static final String BUNDLE_CHANNEL_ID = "channel_id";
    public static final String BUNDLE_IS_MATURE = "is_mature";
    public static final String BUNDLE_ITEM_TYPE = "item_type";
    public static final String BUNDLE_POST_ID = "gallery_post_id";
    public static final String BUNDLE_USERID = "user_id";
    public static final String BUNDLE_USERNAME = "username";
    public static final String BUNDLE_TAGS = "tags";
    public static final String BUNDLE_LOCATION_STR = "location_str";

    /**
     * Result extra that is set to true when a conversation-user report succeeds. It is returned
     * together with the username and user id.
     */
    public static String RESULT_MUTED = "RESULT_MUTED";

    public static int REQUEST_CODE_MUTE_AND_REPORT_USER = 109;

    private PostAnalytics.ReportType itemType;
    private String postId;
    private String username;
    private String commentId;
    private String userId;
    private String channelId;
    private ReportViewModel reportViewModel;

    private List<TagItem> tags;
    private Location location;
    /**
     * Holds the dispose method of the comment report subscription. It is null until reportComment
     * runs, and onDestroy calls it to cancel a pending request.
     */
    private Runnable reportCommentDispose;

    /**
     * Pads the scroll view by the current system insets each time they change. The listener
     * returns Unit.INSTANCE because it implements a Kotlin function type.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = insets -> {
        requireViewById(R.id.scrollView)
                .setPadding(insets.getLeftInset(), insets.getTopInset(),
                        insets.getRightInset(), insets.getBottomInset());
        return Unit.INSTANCE;
    };

    /**
     * Tags are added only when the list is non-empty, so onCreate may read null tags. The location
     * travels as its string value and is left out when null. This overload passes the ArrayList
     * through without copying it.
     */
    public static void start(Context context, String postId, boolean isMature, ArrayList<TagItem> tags, @Nullable Location location) {
        Intent intent = new Intent(context, ReportReasonsActivity.class)
                .putExtra(BUNDLE_ITEM_TYPE, PostAnalytics.ReportType.TYPE_GALLERY_POST_VALUE)
                .putExtra(BUNDLE_POST_ID, postId)
                .putExtra(BUNDLE_IS_MATURE, isMature);

        if (!ListUtils.isEmpty(tags)) {
            intent.putParcelableArrayListExtra(BUNDLE_TAGS, tags);
        }

        if (location != null) {
            intent.putExtra(BUNDLE_LOCATION_STR, location.getValue());
        }
        safeStartActivity(context, intent);
    }

    /**
     * Uses the item's id and nsfw flag as the post id and maturity. The tags are copied into a new
     * ArrayList because putParcelableArrayListExtra needs an ArrayList.
     */
    public static void start(Context context, GalleryItem item, @Nullable Location location) {
        Intent intent = new Intent(context, ReportReasonsActivity.class)
                .putExtra(BUNDLE_ITEM_TYPE, PostAnalytics.ReportType.TYPE_GALLERY_POST_VALUE)
                .putExtra(BUNDLE_POST_ID, item.getId())
                .putExtra(BUNDLE_IS_MATURE, item.getNsfw());

        if (!ListUtils.isEmpty(item.getTags())) {
            intent.putParcelableArrayListExtra(BUNDLE_TAGS, new ArrayList<>(item.getTags()));
        }

        if (location != null) {
            intent.putExtra(BUNDLE_LOCATION_STR, location.getValue());
        }
        safeStartActivity(context, intent);
    }

    /**
     * Same as the ArrayList overload, except that any List is copied into an ArrayList before it
     * is stored.
     */
    public static void start(Context context, String postId, boolean isMature, List<TagItem> tags, @Nullable Location location) {
        Intent intent = new Intent(context, ReportReasonsActivity.class)
                .putExtra(BUNDLE_ITEM_TYPE, PostAnalytics.ReportType.TYPE_GALLERY_POST_VALUE)
                .putExtra(BUNDLE_POST_ID, postId)
                .putExtra(BUNDLE_IS_MATURE, isMature);

        if (!ListUtils.isEmpty(tags)) {
            intent.putParcelableArrayListExtra(BUNDLE_TAGS, new ArrayList<>(tags));
        }

        if (location != null) {
            intent.putExtra(BUNDLE_LOCATION_STR, location.getValue());
        }
        safeStartActivity(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReportReasonsActivityBinding binding = ReportReasonsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The base class reads these views in init and onCheckedChanged, so they must be assigned
        // before init runs.
        rootContainer = binding.rootContainer;
        reasonsRg = binding.reasonsRg;
        reportPostTv = binding.reportPostTv;
        communityTV = binding.communityRulesTv;

        Intent intent = getIntent();
        // The start methods store the ReportType enum itself, so it is read back as a Serializable
        // and cast.
        itemType = (PostAnalytics.ReportType) intent.getSerializableExtra(BUNDLE_ITEM_TYPE);
        postId = intent.getStringExtra(BUNDLE_POST_ID);
        username = intent.getStringExtra(BUNDLE_USERNAME);
        userId = intent.getStringExtra(BUNDLE_USERID);
        commentId = intent.getStringExtra(BUNDLE_COMMENT_ID);
        tags = intent.getParcelableArrayListExtra(BUNDLE_TAGS);

        setupTitle(itemType);

        LinkableSpan.CommunityRules communityRules;
        // Chat-user reports use the DM reason arrays and need a channel id for muteAndReportUser.
        // A missing id is flagged through CrashlyticsUtils and setup continues with null.
        if (itemType == PostAnalytics.ReportType.TYPE_CONVERSATION_USER_VALUE) {
            channelId = intent.getStringExtra(BUNDLE_CHANNEL_ID);
            if (channelId == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("ChannelId can not be null when report from chat");
            }
            communityRules = init(getIntent(), R.array.report_dm_reason_title,
                    R.array.report_dm_reason_subtitle, R.array.report_dm_id);
        } else {
            communityRules = init(intent, R.array.report_item_reason_title,
                    R.array.report_item_reason_subtitle, R.array.report_item_id);
        }

        // itemType must be non-null here, because getTypeString is called on it.
        communityRules.setAnalyticsData(itemType.getTypeString(), postId, commentId, username);

        // Gets a null name when no location extra was passed.
        location = Location.fromName(intent.getStringExtra(BUNDLE_LOCATION_STR));

        reportPostTv.setOnClickListener(this);

        reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);

        // A report counts as successful only when the call succeeded and its result is true. For
        // example, a successful call that returns false still shows the error toast. The activity
        // finishes in every case.
        reportViewModel.getReportLiveData().observe(this,
                result -> {
                    boolean isSuccessful = result.isSuccess() && result.getSuccessResult();
                    handleReportResponse(isSuccessful);
                    // The result is set before finish so that the caller receives the muted flag
                    // along with the user's name and id.
                    if (itemType == PostAnalytics.ReportType.TYPE_CONVERSATION_USER_VALUE && isSuccessful) {
                        Intent i = new Intent();
                        i.putExtra(RESULT_MUTED, true);
                        i.putExtra(BUNDLE_USERNAME, username);
                        i.putExtra(BUNDLE_USERID, userId);
                        setResult(RESULT_OK, i);
                    }
                    finish();
                });

        // This assigns the optional-reason field that onClick relies on, through
        // disableOptionalReason and getOptionalReportReason.
        setupOptionalReportReason(itemType, binding.scrollView, binding.optionalReason, binding.optionalReasonCountTv);

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    /**
     * Shows the outcome of a report and tracks it when it succeeded.
     */
    private void handleReportResponse(boolean reportResponseSuccess) {
        // report sucessful!
        if (reportResponseSuccess) {
            // Only post and comment reports are tracked. The two user types show the toast and
            // nothing more.
            showResponseToast(R.string.report_success);
            switch (itemType) {
                case TYPE_GALLERY_POST_VALUE:
                    PostAnalytics.trackPostInteraction(PostAnalytics.InteractionType.REPORT, location, PostAnalytics.PostInteractionTrigger.MORE_MENU, postId, tags);
                    break;
                case TYPE_COMMENT_VALUE:
                    // Comment reports are tracked with whatever post id extra was passed, which
                    // may be null.
                    PostAnalytics.trackCommentInteraction(postId, PostAnalytics.InteractionType.REPORT, tags);
                    break;
                case TYPE_USER_VALUE:
                case TYPE_CONVERSATION_USER_VALUE:
                    break;

                default:
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("Report type is not recognized: " + itemType));
            }

        } else {
            // something went wrong, let user know so they can try again!
            showResponseToast(R.string.report_api_error);
        }
    }

    /**
     * Shows the outcome of a comment report and leaves the activity.
     */
    private void handleReportCommentResponse(Response<Void> response) {
        // response success check
        if (response != null && response.isSuccessful()) {
            // report successful!
            handleReportResponse(true);
        } else {
            // unknown error happened
            showResponseToast(ResponseUtils.getV3CommentErrorMessageFromJson(response, R.string.report_api_error));
        }

        // leave
        finish();
    }

    /**
     * Send error message with failed response and close
     */
    private void handleReposeError() {
        // Error path of the comment report subscription. It shows the same generic error toast as
        // a failed response, then closes the screen.
        showResponseToast(R.string.report_api_error);
        finish();
    }

    private void muteAndReportUser() {
        // channelId is null if the conversation extra was missing. reasonId is the reason checked
        // last.
        reportViewModel.muteAndReportUser(username, userId, reasonId, getOptionalReportReason(), channelId);
    }

    private void reportPost() {
        // The optional text has already been trimmed by the base class.
        reportViewModel.reportPost(postId, reasonId, getOptionalReportReason());
    }

    private void reportComment() {
        // The subscription's dispose is kept as a Runnable so onDestroy can cancel it. Both the
        // response path and the error path finish the activity.
        reportCommentDispose = CommentObservables.report(commentId, new ReportCommentRequest(reasonId, getOptionalReportReason()))
                .subscribe(response -> handleReportCommentResponse(response), throwable -> handleReposeError())::dispose;
    }

    private void reportUser() {
        reportViewModel.reportUser(username, reasonId, getOptionalReportReason());
    }

    // Logs the call and skips a null intent before starting the activity.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, and only the log line is written.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Both user types share the user title. An unknown type leaves the default title and is
     * flagged.
     */
    private void setupTitle(PostAnalytics.ReportType type) {
        switch (type) {
            case TYPE_GALLERY_POST_VALUE:
                setTitle(getString(R.string.report_post_title));
                break;
            case TYPE_COMMENT_VALUE:
                setTitle(getString(R.string.report_comment_title));
                break;
            case TYPE_USER_VALUE:
                setTitle(getString(R.string.report_user_title));
                break;
            case TYPE_CONVERSATION_USER_VALUE:
                setTitle(getString(R.string.report_user_title));
                break;
            default:
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("Report type is not recognized: " + itemType));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the report button is handled. The reason field is locked first, and the keyboard
        // hidden if it is open, so the sent text matches what the user saw.
        switch (view.getId()) {
            case R.id.report_post_tv:
                disableOptionalReason();

                switch (itemType) {
                    case TYPE_GALLERY_POST_VALUE:
                        // Report gallery post
                        reportPost();
                        break;

                    case TYPE_COMMENT_VALUE:
                        // Report comment
                        reportComment();
                        break;

                    case TYPE_USER_VALUE:
                        // Report user
                        reportUser();
                        break;
                    case TYPE_CONVERSATION_USER_VALUE:
                        muteAndReportUser();
                        break;
                    default:
                        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("Report type is not recognized: " + itemType));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels an outstanding comment report before teardown, so its callbacks no longer touch
        // this activity.
        if (reportCommentDispose != null) {
            reportCommentDispose.run();
        }
        super.onDestroy();
        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    /**
     * Starts the report reason activity for reporting a specific user.
     */
    public static void startReportUser(Context context, String username, Location location) {
        // location.getValue() is called without a null check, so callers must pass a location. The
        // maturity flag is false, so the mature reason stays selectable.
        Intent intent = new Intent(context, ReportReasonsActivity.class)
                .putExtra(ReportReasonsActivity.BUNDLE_ITEM_TYPE, PostAnalytics.ReportType.TYPE_USER_VALUE)
                .putExtra(ReportReasonsActivity.BUNDLE_USERNAME, username)
                .putExtra(ReportReasonsActivity.BUNDLE_IS_MATURE, false)
                .putExtra(ReportReasonsActivity.BUNDLE_LOCATION_STR, location.getValue());
        safeStartActivity(context, intent);
    }
}
