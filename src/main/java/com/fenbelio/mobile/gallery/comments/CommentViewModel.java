/*
 * Holds one comment for the comment views, with its replies as a tree of the same type, and
 * carries it across Android components as a Parcelable. Models come from Builder, from the Parcel
 * constructor through CREATOR, and from MapCommentToViewModel, which walks the API's CommentItem
 * tree recursively and gives each reply one level more than its parent. createCommentViewModels
 * returns just the top-level comments, with their replies kept closed in children, while
 * createExpandedCommentViewModels flattens each thread depth-first into one open list. The mutable
 * state is isExpanded, the vote and the counts; CommentActionListener flips isExpanded and inserts
 * or removes the reply rows below a comment.
 */
package com.fenbelio.mobile.gallery.comments;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.comment.CommentItem;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.List;

/**
 * A comment as the comment views show it, with its replies (built by
 * PostCommentItemModel.toLegacyCommentViewModel). Vote and counts change when the user votes.
 */
public class CommentViewModel implements Parcelable {

    /**
     * The API's numeric comment id as text; map compares this string with rootCommentId to set
     * disableToggle.
     */
    private String id;
    private String comment;
    private String postId;
    private String author;
    private String authorAvatarUrl;
    private long authorId;
    private long ups;
    private long downs;
    private long points;
    /**
     * map derives isChild from parentId > 0, so the two agree for comments built there.
     */
    private long parentId;
    /**
     * Seconds since the epoch in UTC, or 0 when the API's creation time was missing or could not
     * be parsed.
     */
    private long commentTime;
    /**
     * The raw vote string; isUpvoted and isDownvoted read it through Vote.getVoteFromVoteString
     * instead of comparing text.
     */
    private String vote;
    private boolean isChild;
    private boolean hasAdminBadge;
    private String platform;
    /**
     * Depth in the reply tree: 0 for a comment handed to the mapping entry points, one more per
     * reply level. CommentActionListener.endOfReplies treats each following row with a greater
     * level as part of this comment's replies, when it hides them or deletes the comment.
     */
    private int level;
    /**
     * Whether the replies are shown as rows below the comment; visibleReplies recurses only into
     * children that have this set.
     */
    private boolean isExpanded;
    /**
     * Set on the root comment of an expanded thread; onCommentClicked ignores taps on such a
     * comment, so it stays open.
     */
    private boolean disableToggle;
    private String next;
    /**
     * "(YOU)", "(OP)" or null, chosen by map from the author's name.
     */
    private String authorTag;
    private boolean nsfw;
    /**
     * Each mapping call gives every comment it builds the same post-wide tag list.
     */
    private List<TagItem> tags;
    /**
     * Starts as an empty list rather than null, so hasChildren and getChildCount work when the
     * builder never set children; Builder.children and the Parcel read also leave a list here.
     */
    private List<CommentViewModel> children = new ArrayList<>();

    /**
     * Private, so outside this class a model starts from Builder or from a Parcel.
     */
    private CommentViewModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a Parcel holds no field
     * names, so adding or moving a field on only one side shifts every later read, for example a
     * long read where a string was written.
     */
    protected CommentViewModel(Parcel in) {
        id = in.readString();
        comment = in.readString();
        postId = in.readString();
        author = in.readString();
        authorAvatarUrl = in.readString();
        authorId = in.readLong();
        ups = in.readLong();
        downs = in.readLong();
        points = in.readLong();
        parentId = in.readLong();
        commentTime = in.readLong();
        vote = in.readString();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        isChild = in.readByte() != 0;
        hasAdminBadge = in.readByte() != 0;
        platform = in.readString();
        level = in.readInt();
        isExpanded = in.readByte() != 0;
        disableToggle = in.readByte() != 0;
        next = in.readString();
        authorTag = in.readString();
        nsfw = in.readByte() != 0;
        // A null tags list is written as a null marker and comes back null; an empty one comes
        // back empty.
        tags = in.createTypedArrayList(TagItem.CREATOR);
        // Replies are read with this class's own CREATOR, so the whole subtree under this comment
        // is rebuilt as new objects.
        children = in.createTypedArrayList(CREATOR);
    }

    /**
     * Each reply is written in turn and writes its own replies, so the parcel holds the whole
     * subtree below this comment.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(comment);
        dest.writeString(postId);
        dest.writeString(author);
        dest.writeString(authorAvatarUrl);
        dest.writeLong(authorId);
        dest.writeLong(ups);
        dest.writeLong(downs);
        dest.writeLong(points);
        dest.writeLong(parentId);
        dest.writeLong(commentTime);
        dest.writeString(vote);
        dest.writeByte((byte) (isChild ? 1 : 0));
        dest.writeByte((byte) (hasAdminBadge ? 1 : 0));
        dest.writeString(platform);
        dest.writeInt(level);
        dest.writeByte((byte) (isExpanded ? 1 : 0));
        dest.writeByte((byte) (disableToggle ? 1 : 0));
        dest.writeString(next);
        dest.writeString(authorTag);
        dest.writeByte((byte) (nsfw ? 1 : 0));
        dest.writeTypedList(tags);
        dest.writeTypedList(children);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR; newArray lets the framework build
     * typed arrays of this class.
     */
    public static final Creator<CommentViewModel> CREATOR = new Creator<CommentViewModel>() {
        @Override
        public CommentViewModel createFromParcel(Parcel in) {
            return new CommentViewModel(in);
        }

        @Override
        public CommentViewModel[] newArray(int size) {
            return new CommentViewModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getPostId() {
        return postId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorAvatarUrl() {
        return authorAvatarUrl;
    }

    public long getAuthorId() {
        return authorId;
    }

    public long getUps() {
        return ups;
    }

    public void setUps(long ups) {
        this.ups = ups;
    }

    public long getDowns() {
        return downs;
    }

    public void setDowns(long downs) {
        this.downs = downs;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getParentId() {
        return parentId;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getVote() {
        return vote;
    }

    /**
     * Changes only the vote string; ups, downs and points keep their values until their own
     * setters are called.
     */
    public void setVote(String vote) {
        this.vote = vote;
    }

    /**
     * True only when getVoteFromVoteString parses vote to UPVOTE; any other result reads as not
     * upvoted.
     */
    public boolean isUpvoted() {
        return Vote.Companion.getVoteFromVoteString(vote) == Vote.UPVOTE;
    }

    public boolean isDownvoted() {
        return Vote.Companion.getVoteFromVoteString(vote) == Vote.DOWNVOTE;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isHasAdminBadge() {
        return hasAdminBadge;
    }

    public String getPlatform() {
        return platform;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Changes only the flag; the caller adds or removes the reply rows, as
     * CommentActionListener.onCommentClicked does around this call.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isDisableToggle() {
        return disableToggle;
    }

    public String getNext() {
        return next;
    }

    /**
     * NSFW comments show their text only, never a preview of the media they link to.
     */
    public boolean isNsfw() {
        return nsfw;
    }

    public String getAuthorTag() {
        return authorTag;
    }

    public List<TagItem> getTags() {
        return tags;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change this comment's
     * replies.
     */
    public List<CommentViewModel> getChildren() {
        return children;
    }

    /**
     * Looks at direct replies only; with the default empty list this is false and onCommentClicked
     * does nothing.
     */
    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Counts direct replies only: a comment with one reply that has replies of its own still
     * reports 1.
     */
    public int getChildCount() {
        return children.size();
    }

    public static class Builder {
        /**
         * Each Builder fills one model and build returns that same instance, so setters called
         * after build change the built comment; use a new Builder for each comment.
         */
        private final CommentViewModel model = new CommentViewModel();

        public Builder id(String id) {
            model.id = id;
            return this;
        }

        public Builder comment(String comment) {
            model.comment = comment;
            return this;
        }

        public Builder postId(String postId) {
            model.postId = postId;
            return this;
        }

        public Builder author(String author) {
            model.author = author;
            return this;
        }

        public Builder authorAvatarUrl(String authorAvatarUrl) {
            model.authorAvatarUrl = authorAvatarUrl;
            return this;
        }

        public Builder authorId(long authorId) {
            model.authorId = authorId;
            return this;
        }

        public Builder ups(long ups) {
            model.ups = ups;
            return this;
        }

        public Builder downs(long downs) {
            model.downs = downs;
            return this;
        }

        public Builder points(long points) {
            model.points = points;
            return this;
        }

        public Builder parentId(long parentId) {
            model.parentId = parentId;
            return this;
        }

        public Builder commentTime(long commentTime) {
            model.commentTime = commentTime;
            return this;
        }

        public Builder vote(String vote) {
            model.vote = vote;
            return this;
        }

        public Builder isChild(boolean isChild) {
            model.isChild = isChild;
            return this;
        }

        public Builder hasAdminBadge(boolean hasAdminBadge) {
            model.hasAdminBadge = hasAdminBadge;
            return this;
        }

        public Builder platform(String platform) {
            model.platform = platform;
            return this;
        }

        public Builder level(int level) {
            model.level = level;
            return this;
        }

        public Builder isExpanded(boolean isExpanded) {
            model.isExpanded = isExpanded;
            return this;
        }

        public Builder disableToggle(boolean disableToggle) {
            model.disableToggle = disableToggle;
            return this;
        }

        public Builder next(String next) {
            model.next = next;
            return this;
        }

        public Builder tags(List<TagItem> tags) {
            model.tags = tags;
            return this;
        }

        public Builder authorTag(String authorTag) {
            model.authorTag = authorTag;
            return this;
        }

        /**
         * Copies the list, so later changes to the caller's list don't reach the model; a null
         * list throws NullPointerException in the ArrayList constructor.
         */
        public Builder children(List<CommentViewModel> children) {
            model.children = new ArrayList<>(children);
            return this;
        }

        public CommentViewModel build() {
            return model;
        }
    }

    /**
     * The parent of a reply as the compose screen takes it: the comment itself, without its thread
     * of replies.
     */
    public static CommentViewModel convertToComposeParentStub(CommentViewModel parent) {
        // children, isExpanded, disableToggle and next keep their defaults (an empty list, false,
        // false and null), while tags is passed on as the same list.
        return new Builder()
                .id(parent.id)
                .comment(parent.comment)
                .postId(parent.postId)
                .author(parent.author)
                .authorAvatarUrl(parent.authorAvatarUrl)
                .authorId(parent.authorId)
                .ups(parent.ups)
                .downs(parent.downs)
                .points(parent.points)
                .parentId(parent.parentId)
                .commentTime(parent.commentTime)
                .vote(parent.vote)
                .isChild(parent.isChild)
                .hasAdminBadge(parent.hasAdminBadge)
                .platform(parent.platform)
                .level(parent.level)
                .authorTag(parent.authorTag)
                .tags(parent.tags)
                .build();
    }

    /**
     * Maps the comment API's {@link CommentItem}s (each holding its replies) to view models.
     */
    public static final class MapCommentToViewModel {

        /**
         * Not meant to be instantiated; everything in it is static.
         */
        private MapCommentToViewModel() {
        }

        /**
         * One view model per top-level comment, its replies held (closed) in its children.
         */
        public static List<CommentViewModel> createCommentViewModels(List<CommentItem> comments, String postAuthor,
                                                                     List<TagItem> tags) {
            List<CommentViewModel> viewModels = new ArrayList<>();
            // A null comment list gives an empty list, not null.
            if (comments != null) {
                for (CommentItem comment : comments) {
                    // Top-level comments start at level 0, closed, with no thread root, so each
                    // one can be toggled.
                    viewModels.add(map(comment, postAuthor, tags, 0, false, null));
                }
            }
            return viewModels;
        }

        /**
         * A comment thread as one list: each comment followed by its replies, all of them open. The
         * thread's root comment (rootCommentId) can't be closed. The focused comment is the one the
         * list is scrolled to, and is listed like the others.
         */
        public static List<CommentViewModel> createExpandedCommentViewModels(List<CommentItem> comments, String postAuthor,
                                                                             List<TagItem> tags, String rootCommentId,
                                                                             String focusedCommentId) {
            List<CommentViewModel> viewModels = new ArrayList<>();
            if (comments != null) {
                for (CommentItem comment : comments) {
                    // Each comment is mapped open and then flattened depth-first: for A with
                    // replies B (which has reply C) and D, the list is A, B, C, D.
                    addThread(viewModels, map(comment, postAuthor, tags, 0, true, rootCommentId));
                }
            }
            return viewModels;
        }

        /**
         * A preorder walk that adds a comment before its replies, which is the row order in which
         * endOfReplies finds replies after a position by their level.
         */
        private static void addThread(List<CommentViewModel> list, CommentViewModel comment) {
            list.add(comment);
            for (CommentViewModel child : comment.children) {
                addThread(list, child);
            }
        }

        private static CommentViewModel map(CommentItem comment, String postAuthor, List<TagItem> tags, int level,
                                            boolean expanded, String rootCommentId) {
            // A comment without an account gets no author, avatar or author tag, since both tag
            // checks below need a username.
            String username = comment.getAccount() != null ? comment.getAccount().getUsername() : null;
            // Replies are mapped first, recursively, so this comment's isExpanded can depend on
            // whether it has any.
            List<CommentViewModel> children = new ArrayList<>();
            if (comment.getComments() != null) {
                for (CommentItem reply : comment.getComments()) {
                    // postAuthor, tags, the expanded flag and rootCommentId pass down unchanged;
                    // only the level grows by one.
                    children.add(map(reply, postAuthor, tags, level + 1, expanded, rootCommentId));
                }
            }
            // isExpanded is set only when expansion was asked for and there are replies, so a leaf
            // in an expanded thread reads as closed (expanded true with no replies gives false).
            // With a null rootCommentId the equals test is false, so no comment is locked.
            Builder builder = new Builder()
                    .id(String.valueOf(comment.getId()))
                    .comment(comment.getComment())
                    .postId(comment.getPostId())
                    .author(username)
                    .authorAvatarUrl(comment.getAccount() != null ? comment.getAccount().getAvatar() : null)
                    .authorId(comment.getAccountId())
                    .ups(comment.getUpvoteCount())
                    .downs(comment.getDownvoteCount())
                    .points(comment.getPointCount())
                    .parentId(comment.getParentId())
                    .commentTime(epochSeconds(comment.getCreatedAt()))
                    .vote(comment.getVote())
                    .isChild(comment.getParentId() > 0)
                    .hasAdminBadge(comment.getHasAdminBadge())
                    .platform(comment.getPlatform())
                    .level(level)
                    .isExpanded(expanded && !children.isEmpty())
                    .disableToggle(String.valueOf(comment.getId()).equals(rootCommentId))
                    .next(comment.getNext())
                    .tags(tags)
                    .children(children);
            // The signed-in person's own comments are marked as theirs before the post author's.
            if (username != null && GalleryDetailUtils.isUserOP(username, null)) {
                builder.authorTag("(YOU)");
            } else if (username != null && username.equalsIgnoreCase(postAuthor)) {
                // The post-author match ignores case: a username "Foo" against postAuthor "foo" is
                // tagged (OP).
                builder.authorTag("(OP)");
            }
            return builder.build();
        }

        /**
         * Parses in UTC with the US locale, so the result does not depend on the device's time
         * zone or language; a null or unparseable time gives 0.
         */
        private static long epochSeconds(String createdAt) {
            if (createdAt == null) {
                return 0;
            }
            try {
                // A new formatter on each call, since SimpleDateFormat keeps parse state and is
                // not safe to share across threads.
                SimpleDateFormat format = new SimpleDateFormat(CommentItem.DATE_FORMAT, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Truncates to whole seconds: 1500 ms becomes 1, and a time one minute past the
                // epoch gives 60.
                return TimeUnit.MILLISECONDS.toSeconds(format.parse(createdAt).getTime());
            } catch (ParseException e) {
                return 0;
            }
        }
    }
}
