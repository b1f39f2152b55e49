/*
 * Handles the result of posting a comment or reply. On success it posts a toggle event and removes
 * the compose item at `adapterPosition`. It then builds a local `GalleryComment` from the
 * submitted text, with one upvote and the current user as author, and inserts it at that same
 * position. On error it reports the failure to the adapter and may show a Snackbar. `onCompleted`
 * drops every reference, so later callbacks do nothing.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ResponseUtils;

import java.lang.ref.WeakReference;

import retrofit.HttpException;

import rx.Subscriber;

public class CommentReplySubscriber extends Subscriber<BasicApiV3Response> {
    /**
     * Weak references let the holder and adapter be collected if the screen goes away before the
     * request finishes; `hasRefs` guards every use of them.
     */
    WeakReference<CommentComposeViewHolder> holderRef;
    WeakReference<CommentsArrayAdapter> adapterRef;
    String imageId;
    String newCommentText;
    GalleryComment parentComment;
    /**
     * The compose item's index in the adapter. The new comment is inserted at this same index
     * after the compose item is removed.
     */
    int adapterPosition;

    public CommentReplySubscriber(CommentComposeViewHolder holder, CommentsArrayAdapter adapter, int adapterPosition, String imageId, GalleryComment parentComment,
                                  String newCommentText) {
        this.holderRef = new WeakReference<>(holder);
        this.adapterRef = new WeakReference<>(adapter);
        this.imageId = imageId;
        this.parentComment = parentComment;
        this.newCommentText = newCommentText;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onNext(BasicApiV3Response basicApiV3Response) {
        // A null response or one that is not a success is ignored silently; only `onError` gives
        // the user feedback.
        if (basicApiV3Response != null && basicApiV3Response.isSuccess() && hasRefs()) {
            BusProvider.post(new CommentsArrayAdapter.CommentBoxToggleEvent(0));
            // The item is looked up at the stored index, so any adapter change between the request
            // and the response can remove a different item.
            adapterRef.get().remove(adapterRef.get().getItem(adapterPosition)); //remove the compose item since we are about to replace it with actual comment

            GalleryComment newComment = new GalleryComment();
            newComment.setComment(newCommentText);
            newComment.setAuthor(ImgurAuthorization.getInstance().getUsername());
            newComment.setVote("up");
            newComment.setUps(1L);
            newComment.setPoints(1.0);//only up votes count on posting the comment
            newComment.setImageId(imageId);
            // `currentTimeMillis` is in milliseconds; dividing by 1000 gives seconds, for example
            // 1500000000123 becomes 1500000000.
            newComment.setDatetime(System.currentTimeMillis() / 1000L);

            // For a reply, the new comment sits one level below its parent. The parent's cached
            // compose is cleared so the next reply creates a new one.
            if(parentComment != null){
                newComment.setIndentationLevel(parentComment.getIndentationLevel() + 1);
                parentComment.setReplyCompose(null);
            }

            //take the new comment's id from the response data, if present
            if (basicApiV3Response.getData() != null) {
                newComment.setId(String.valueOf(basicApiV3Response.getData().get("id")));
            }

            // Inserting at the index where the compose item was makes the posted comment appear
            // where the user was typing.
            adapterRef.get().insert(newComment, adapterPosition); //add the new comment in place of the reply
        }
    }

    @Override
    public void onError(Throwable e) {
        if(hasRefs()) {

            // The adapter is told about the failure before any message is shown. It is told on
            // every error type, including those that show no Snackbar.
            adapterRef.get().onReplyFailed(holderRef.get());

            View root = holderRef.get().root;

            // Network errors use a fixed string resource. An `HttpException` shows the server's
            // JSON error message only if one is found. Any other error shows nothing.
            if (ResponseUtils.isNetworkError(e)) {
                Snackbar.make(root, root.getContext().getString(R.string.comment_submit_network_error), Snackbar.LENGTH_LONG).show();
            } else if (e instanceof HttpException) {
                String errorMsg = ResponseUtils.getErrorMessageFromJson(ResponseUtils.getResponseBodyText(e));
                if (!TextUtils.isEmpty(errorMsg)) {
                    Snackbar.make(root, errorMsg, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCompleted() {
        // Clearing the fields makes `hasRefs` false, so any callback after completion returns
        // without touching the UI.
        holderRef = null;
        adapterRef = null;
        imageId = null;
        parentComment = null;
        newCommentText = null;
    }

    /**
     * Both the `WeakReference` objects and what they point to must be non-null, because
     * `onCompleted` nulls the references themselves.
     */
    private boolean hasRefs(){
        return holderRef != null && holderRef.get() != null && adapterRef != null && adapterRef.get() != null;
    }
}
