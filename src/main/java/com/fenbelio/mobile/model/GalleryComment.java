package com.fenbelio.mobile.model;

import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.gallery.comments.CommentsListItem;
import com.fenbelio.mobile.gallery.comments.GalleryCommentCompose;

/**
 * A comment on a gallery post, as the older comment list shows it: the API's fields, its replies
 * as an array, and the list's own state (indentation, hidden rows, the open reply compose).
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GalleryComment implements CommentsListItem {

    @JsonField
    String id;
    /** The post the comment is on (JSON key "image_id"). */
    @JsonField
    String imageId;
    @JsonField
    String comment;
    @JsonField
    String author;
    @JsonField
    long authorId;
    @JsonField
    boolean onAlbum;
    @JsonField
    String albumCover;
    @JsonField
    long ups;
    @JsonField
    long downs;
    @JsonField
    long points;
    @JsonField
    long datetime;
    @JsonField
    long parentId;
    /** "up", "down" or null. */
    @JsonField
    String vote;
    @JsonField
    GalleryComment[] children;

    private transient int indentationLevel;
    private transient boolean hiddenComment;
    private transient boolean hiddenCommentHead;
    /** Replies past the list's depth limit: they are counted here and shown behind a link. */
    private transient int deepChildCount;
    private transient GalleryCommentCompose replyCompose;
    private transient CharSequence commentsArrayAdapterSpannable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImage_id() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPostId(String postId) {
        this.imageId = postId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getAuthorId() {
        return authorId;
    }

    public boolean isOnAlbum() {
        return onAlbum;
    }

    public void setUps(long ups) {
        this.ups = ups;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public boolean isUpvoted() {
        return "up".equals(vote);
    }

    public boolean isDownvoted() {
        return "down".equals(vote);
    }

    /** Takes back an upvote, or turns no vote or a downvote into an upvote; the counts follow. */
    public void toggleUpvote() {
        if (isUpvoted()) {
            vote = null;
            ups--;
            points--;
        } else {
            if (isDownvoted()) {
                downs--;
                points++;
            }
            vote = "up";
            ups++;
            points++;
        }
    }

    /** Takes back a downvote, or turns no vote or an upvote into a downvote; the counts follow. */
    public void toggleDownvote() {
        if (isDownvoted()) {
            vote = null;
            downs--;
            points++;
        } else {
            if (isUpvoted()) {
                ups--;
                points--;
            }
            vote = "down";
            downs++;
            points--;
        }
    }

    public GalleryComment[] getChildren() {
        return children;
    }

    public void setChildren(GalleryComment[] children) {
        this.children = children;
    }

    /** Whether the replies themselves are here. */
    public boolean hasChildrenData() {
        return children != null && children.length > 0;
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
                .appendPath(imageId)
                .appendPath("comment")
                .appendPath(id)
                .build();
    }

    /** The small square thumbnail of what the comment is on: the album's cover or the image. */
    public Uri getThumbnailUri() {
        return EndpointConfig.getCdnUri().buildUpon()
                .path((onAlbum ? albumCover : imageId) + "b.jpg")
                .build();
    }
}
