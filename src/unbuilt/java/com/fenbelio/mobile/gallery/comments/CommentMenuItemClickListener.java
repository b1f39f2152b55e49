/*
 * Handles clicks on a comment's popup menu by switching on the menu item id to copy, share,
 * delete, report or mute for one comment view model. The context is held only through a weak
 * reference, which is checked before every action and again inside the login and network
 * callbacks, so work aimed at a collected context is skipped. Report and mute both require login:
 * when logged out, an account chooser runs and the same listener fires once login completes; when
 * logged in, the listener is called directly with true. Delete first shows a confirmation dialog,
 * then calls the delete-comment API, and on success passes the stored adapter position to the
 * CommentClickListener.
 */
package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.analytics.PostAnalytics;
import com.fenbelio.mobile.analytics.ShareAnalytics;
import com.fenbelio.mobile.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.DialogUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.share.ShareUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.functions.Action1;

/**
 * This class handles the comment menu appearing from a Comment RecyclerView item.
 */
public class CommentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private CommentViewModel commentVm;
    /**
     * Weak so this listener, which can outlive the popup, does not stop the context from being
     * collected; every use goes through nullContext first.
     */
    private WeakReference<Context> contextRef;
    private CommentClickListener commentClickListener;
    /**
     * Row position handed back to onCommentDeleted after a successful delete; a negative value
     * makes the delete item return false without showing the dialog.
     */
    private int adapterPos;
    /**
     * Extra analytics fields forwarded unchanged to each CommentAnalytics call.
     */
    private Map<String, String> contextualMeta;

    public CommentMenuItemClickListener(Context context, CommentViewModel vm, CommentClickListener commentClickListener,
                                        int adapterPos, Map<String, String> contextualMeta) {

        this.commentVm = vm;
        this.contextRef = new WeakReference<>(context);
        this.commentClickListener = commentClickListener;

        this.contextualMeta = contextualMeta;
        this.adapterPos = adapterPos;
    }

    /**
     * True when either the reference was never set or its context has been collected; callers then
     * return early or skip their UI work.
     */
    private boolean nullContext() {
        return contextRef == null || contextRef.get() == null;
    }

    /**
     * Always returns true so the menu click counts as handled, even if login is later cancelled;
     * the report is tracked before any login attempt.
     */
    private boolean onCommentReportClick(final Context context, final String postId, final String commentId) {
        CommentAnalytics.trackReportInvoked(postId, commentId, contextualMeta);

        // Either we're logged in and we call the resolution or we attempt login and call the listener when it returns.
        final AccountUtils.Listener listener = didAuth -> {
            // The context is read again here because this can run after an account chooser
            // returns, when the original screen may be gone; didAuth false means login did not
            // complete, so no screen opens.
            if (!nullContext() && didAuth) {
                Context context1 = contextRef.get();
                Intent intent = new Intent(context1, ReportReasonsActivity.class);
                intent.putExtra("item_type", "comment");
                // The extras come from the view model at callback time; the postId and commentId
                // parameters are used only for analytics.
                intent.putExtra("comment_id", commentVm.getId());
                intent.putExtra("gallery_post_id", commentVm.getPostId());
                intent.putExtra("is_album", commentVm.isOnAlbum());

                context1.startActivity(intent);
            }
        };

        // When logged out, the report screen opens only after chooseAccount reports a successful
        // login; when logged in, it opens right away.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(
                context,
                listener,
                5,
                OnboardingAnalytics.Source.ACTION_REPORT);
        } else {
            listener.onLoginCompleted(true);
        }

        return true;
    }

    /**
     * Runs only from the dialog's Delete button, so the user has confirmed; an unsuccessful
     * response and a thrown error both end in the same failure toast.
     */
    private void onConfirmDelete() {
        if (nullContext()) {
            return;
        }
        ImgurApis.getApi()
                 .deleteComment(commentVm.getId())
                 .compose(RxUtils.applyApiRequestSchedulers())
                 .subscribe(new Action1<BasicApiV3Response>() {
                                @Override
                                public void call(BasicApiV3Response basicApiV3Response) {
                                    // The success branch needs no context, so onCommentDeleted is
                                    // called even if the screen has gone; only the failure toast
                                    // is guarded by nullContext.
                                    if (basicApiV3Response != null && basicApiV3Response.isSuccess()) {
                                        // Report analytics for delete comment
                                        PostAnalytics.trackCommentInteraction(PostAnalytics.InteractionType.DELETE);

                                        // Let the listener know deletion was successful
                                        commentClickListener.onCommentDeleted(adapterPos);
                                    } else if (!nullContext()) {
                                        Toast.makeText(contextRef.get(), R.string.comment_deletion_failure_text, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // communication, parsing failure
                                    if (!nullContext()) {
                                        Toast.makeText(contextRef.get(), R.string.comment_deletion_failure_text, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
    }

    /**
     * Same login gating as report, even using the report analytics source; the block request is
     * sent only when the mute dialog's confirm action runs.
     */
    private void onMuteUserClicked(final Context context, final String authorToMute) {
        final AccountUtils.Listener listener = didAuth -> {
            if (!nullContext() && didAuth) {
                DialogUtils.showDialogueMuteUser(contextRef.get(), v ->
                        ImgurApis.getPrivateApi().blockUser(authorToMute, null, null)
                                 .compose(RxUtils.applyApiRequestSchedulers())
                                 .subscribe(basicApiV3Response -> {
                                         // Report analytics for mute user
                                         PostAnalytics.trackCommentInteraction(PostAnalytics.InteractionType.MUTE);

                                         // User was successfully muted
                                         Toast.makeText(context, R.string.mute_user_success_text, Toast.LENGTH_SHORT).show();
                                     },
                                     throwable -> {
                                         throwable.printStackTrace();

                                         // Failure either in communication or parsing
                                         Toast.makeText(context, R.string.mute_user_failure_text, Toast.LENGTH_SHORT).show();
                                     }));
            }
        };

        // Logged-in users go straight to the mute dialog; others see it only after a successful
        // login.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(
                context,
                listener,
                5,
                OnboardingAnalytics.Source.ACTION_REPORT);
        } else {
            listener.onLoginCompleted(true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A collected context leaves the click unhandled, so none of the actions below run.
        if (nullContext()) {
            return false;
        }

        // Read once up front and shared by the analytics calls in each case.
        final String commentId = commentVm.getId();
        final String postId = commentVm.getPostId();
        Context context = contextRef.get();

        switch (item.getItemId()) {
            case R.id.comment_copy:
                CommentAnalytics.trackShareInvoked(commentId, postId, "copyComment", contextualMeta);
                ClipboardHelperService.sendCopyTextAndShowToastIntent(context, commentVm.getComment());
                return true;

            case R.id.comment_copy_permalink:
                CommentAnalytics.trackShareInvoked(commentId, postId, "copyPermalink", contextualMeta);
                ClipboardHelperService.sendCopyTextAndShowToastIntent(context, commentVm.getPermalinkUri().toString());
                return true;

            case R.id.comment_share:
                CommentAnalytics.trackShareInvoked(commentId, postId, "sharePermalink", contextualMeta);
                ShareUtils.shareLink(context, commentVm.getPermalinkUri().toString(), ShareAnalytics.ShareContentType.COMMENT);
                return true;

            case R.id.comment_delete:
                // The position is what onCommentDeleted receives on success, so a negative one is
                // rejected before the dialog is shown.
                if (adapterPos < 0) {
                    return false;
                }

                AlertDialog.Builder builder =
                    new AlertDialog.Builder(context, R.style.ImgurAlertDialogStyle);
                builder.setTitle(R.string.delete_comment_title);
                builder.setMessage(R.string.delete_comment_message);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmDelete();
                    }
                });
                // A null listener means Cancel only dismisses the dialog and nothing is deleted.
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return true;

            case R.id.comment_report:
                // Its true result is returned even when login is still pending.
                return onCommentReportClick(context, postId, commentId);

            case R.id.comment_mute_user:
                onMuteUserClicked(context, commentVm.getAuthor());
                return true;

        }
        // Any item id not listed above falls through and is reported as not handled.
        return false;
    }
}
