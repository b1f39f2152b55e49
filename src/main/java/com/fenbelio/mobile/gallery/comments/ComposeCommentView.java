package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.comment.NewCommentRequest;
import com.fenbelio.mobile.common.observables.CommentObservables;
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView;
import com.fenbelio.mobile.common.ui.view.ActionEditText;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.GalleryItemSummaryView;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View;
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The compose screen of a comment on a post, or of a reply to a comment: a text box with send, GIF
 * and favorites buttons. Sending posts the comment through the comment API; the listener gets the
 * comment the server made.
 */
public class ComposeCommentView extends LinearLayout {

    /**
     * Told of the comment once the server has made it.
     */
    public interface Listener {
        void onCommentAdded(PostCommentItemModel model);
    }

    /** Index of the album image the comment is written on; -1 for none. */
    public int imageIndex = -1;

    /** Set by the hosts; this view never opens the post after sending. */
    public boolean openPostOnSuccess;

    TextView titleTv;
    GalleryItemSummaryView galleryItemSummaryView;
    CommentItem2View commentItemView;
    ProgressBar submitProgressBar;
    ActionEditText bodyEd;
    AppCompatImageView gifBtn;
    AppCompatImageView favBtn;
    AppCompatImageView sendBtn;
    TextView charCountTv;
    AspectRatioGifImageView imageView;
    AutosuggestionView autosuggestionView;

    private String postId;
    /** The comment replied to; 0 for a comment on the post. */
    private long parentId;

    private Function1<PostCommentItemModel, Unit> listener;
    private Function0<Unit> onReactionPickerButtonClickedListener;
    private Function0<Unit> onFavoritesButtonClickedListener;
    private Disposable submitDisposable;

    public ComposeCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.compose_comment_view, this);
        // ComposeCommentView_ViewBinder binds the views and the gif, fav and send clicks
        ButterKnife.bind(this);
    }

    /** A comment on a post. */
    public void setDetails(@NonNull GalleryItem post, @Nullable CommentViewModel parent, PostAnalytics.CommentOrigin origin) {
        if (parent != null) {
            setDetails(parent, origin);
            return;
        }
        this.postId = post.getId();
        this.parentId = 0;
        titleTv.setText(TextUtils.isEmpty(post.getTitle()) ? getContext().getString(R.string.compose_comment_title) : post.getTitle());
    }

    /** A reply to a comment of the post detail. */
    public void setDetails(@NonNull PostCommentItemModel comment, PostAnalytics.CommentOrigin origin) {
        setReplyDetails(comment.getPostId(), comment.getCommentId(), comment.getAccount().getUsername());
    }

    /** A reply to a comment of a comment list. */
    public void setDetails(@NonNull CommentViewModel comment, PostAnalytics.CommentOrigin origin) {
        setReplyDetails(comment.getPostId(), Long.parseLong(comment.getId()), comment.getAuthor());
    }

    private void setReplyDetails(String postId, long parentId, String author) {
        this.postId = postId;
        this.parentId = parentId;
        titleTv.setText(getContext().getString(R.string.compose_reply_title, author));
    }

    public Function1<PostCommentItemModel, Unit> getListener() {
        return listener;
    }

    public void setListener(Function1<PostCommentItemModel, Unit> listener) {
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = model -> {
            listener.onCommentAdded(model);
            return Unit.INSTANCE;
        };
    }

    public Function0<Unit> getOnReactionPickerButtonClickedListener() {
        return onReactionPickerButtonClickedListener;
    }

    public void setOnReactionPickerButtonClickedListener(Function0<Unit> listener) {
        onReactionPickerButtonClickedListener = listener;
    }

    public Function0<Unit> getOnFavoritesButtonClickedListener() {
        return onFavoritesButtonClickedListener;
    }

    public void setOnFavoritesButtonClickedListener(Function0<Unit> listener) {
        onFavoritesButtonClickedListener = listener;
    }

    public void applyWindowInsets(SystemWindowInsets insets) {
        setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
    }

    /** A picked reaction GIF goes into the comment as its link. */
    public void dispatchReactionGifSelected(String gifUri) {
        insertLink(gifUri);
    }

    /** A picked favorite post goes into the comment as its link. */
    public void dispatchFavoriteSelected(String postUri) {
        insertLink(postUri);
    }

    /** Media handed back by the asset picker goes into the comment as its link. */
    public void onMediaSelected(String mediaUri) {
        insertLink(mediaUri);
    }

    private void insertLink(String link) {
        int start = Math.max(bodyEd.getSelectionStart(), 0);
        String before = bodyEd.getText().subSequence(0, start).toString();
        String text = (before.isEmpty() || before.endsWith(" ") || before.endsWith("\n") ? "" : " ") + link + " ";
        bodyEd.getText().insert(start, text);
    }

    void onGifBtnClicked() {
        if (onReactionPickerButtonClickedListener != null) {
            onReactionPickerButtonClickedListener.invoke();
        }
    }

    void onFavBtnClicked() {
        if (onFavoritesButtonClickedListener != null) {
            onFavoritesButtonClickedListener.invoke();
        }
    }

    /**
     * Posts the typed comment. An empty text or a send still running does nothing; a failure keeps
     * the text so it can be sent again.
     */
    void onSendBtnClicked() {
        String text = bodyEd.getText().toString().trim();
        if (text.isEmpty() || postId == null || submitDisposable != null) {
            return;
        }
        submitProgressBar.setVisibility(VISIBLE);
        sendBtn.setEnabled(false);
        NewCommentRequest request = new NewCommentRequest(postId, text, parentId == 0 ? null : parentId, false);
        submitDisposable = CommentObservables.create(request).subscribe(commentItem -> {
            submitDisposable = null;
            submitProgressBar.setVisibility(GONE);
            sendBtn.setEnabled(true);
            bodyEd.setText("");
            if (listener != null) {
                listener.invoke(PostCommentItemModel.Companion.asJustAddedCommentFromLegacyCommentItem(commentItem));
            }
        }, error -> {
            submitDisposable = null;
            submitProgressBar.setVisibility(GONE);
            sendBtn.setEnabled(true);
            Toast.makeText(getContext(), R.string.generic_error, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (submitDisposable != null) {
            submitDisposable.dispose();
            submitDisposable = null;
        }
    }
}
