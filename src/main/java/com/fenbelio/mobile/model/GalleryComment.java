package com.fenbelio.mobile.model;

import android.net.Uri;

import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.gallery.comments.CommentsListItem;
import com.fenbelio.mobile.gallery.comments.GalleryCommentCompose;

import java.util.List;

/**
 * A comment on a gallery post, as the older comment list shows it: the built comment (the post
 * under the older key image_id, which its mapper reads), its replies of this type, and the list's
 * own state (indentation, hidden rows, the open reply compose).
 */
public class GalleryComment extends com.fenbelio.mobile.common.model.GalleryComment implements CommentsListItem {

    private transient int indentationLevel;
    private transient boolean hiddenComment;
    private transient boolean hiddenCommentHead;
    /** Replies past the list's depth limit: they are counted here and shown behind a link. */
    private transient int deepChildCount;
    private transient GalleryCommentCompose replyCompose;
    private transient CharSequence commentsArrayAdapterSpannable;

    public String getImageId() {
        return getPostId();
    }

    public String getImage_id() {
        return getPostId();
    }

    public void setImageId(String imageId) {
        setPostId(imageId);
    }

    public boolean isUpvoted() {
        return "up".equals(getVote());
    }

    public boolean isDownvoted() {
        return "down".equals(getVote());
    }

    /** Takes back an upvote, or turns no vote or a downvote into an upvote; the counts follow. */
    public void toggleUpvote() {
        if (isUpvoted()) {
            setVote(null);
            setUps(getUps() - 1);
            setPoints(getPoints() - 1);
        } else {
            if (isDownvoted()) {
                setDowns(getDowns() - 1);
                setPoints(getPoints() + 1);
            }
            setVote("up");
            setUps(getUps() + 1);
            setPoints(getPoints() + 1);
        }
    }

    /** Takes back a downvote, or turns no vote or an upvote into a downvote; the counts follow. */
    public void toggleDownvote() {
        if (isDownvoted()) {
            setVote(null);
            setDowns(getDowns() - 1);
            setPoints(getPoints() + 1);
        } else {
            if (isUpvoted()) {
                setUps(getUps() - 1);
                setPoints(getPoints() - 1);
            }
            setVote("down");
            setDowns(getDowns() + 1);
            setPoints(getPoints() - 1);
        }
    }

    /** The replies, each of this type (the mapper reads them so); raw, as the built list's type differs. */
    @Override
    @SuppressWarnings("rawtypes")
    public List getChildren() {
        return super.getChildren();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setChildren(List children) {
        super.setChildren(children);
    }

    /** Whether the replies themselves are here. */
    public boolean hasChildrenData() {
        return getChildren() != null && !getChildren().isEmpty();
    }

    /** Whether the comment has replies, here or behind a deep comment link. */
    public boolean hasChildren() {
        return hasChildrenData() || isDeepCommentLink();
    }

    public boolean isDeepCommentLink() {
        return deepChildCount > 0;
    }

    public int getDeepChildCount() {
        return deepChildCount;
    }

    public void setDeepChildCount(int deepChildCount) {
        this.deepChildCount = deepChildCount;
    }

    @Override
    public int getIndentationLevel() {
        return indentationLevel;
    }

    @Override
    public void setIndentationLevel(int indentationLevel) {
        this.indentationLevel = indentationLevel;
    }

    @Override
    public int getCommentsViewType() {
        // A comment row; a compose row is VIEW_TYPE_COMPOSE_VIEW.
        return 0;
    }

    public boolean isHiddenComment() {
        return hiddenComment;
    }

    public void setHiddenComment(boolean hiddenComment) {
        this.hiddenComment = hiddenComment;
    }

    public void setHiddenCommentHead(boolean hiddenCommentHead) {
        this.hiddenCommentHead = hiddenCommentHead;
    }

    public GalleryCommentCompose getReplyCompose() {
        return replyCompose;
    }

    public void setReplyCompose(GalleryCommentCompose replyCompose) {
        this.replyCompose = replyCompose;
    }

    public CharSequence getCommentsArrayAdapterSpannable() {
        return commentsArrayAdapterSpannable;
    }

    /** The web page of the comment: gallery/{post}/comment/{id}. */
    public Uri getPermalinkUri() {
        return EndpointConfig.getWebUri().buildUpon()
                .appendPath("gallery")
                .appendPath(getPostId())
                .appendPath("comment")
                .appendPath(getId())
                .build();
    }

    /** The small square thumbnail of what the comment is on: the album's cover or the image. */
    public Uri getThumbnailUri() {
        return EndpointConfig.getCdnUri().buildUpon()
                .path((isOnAlbum() ? getAlbumCover() : getPostId()) + "b.jpg")
                .build();
    }
}
