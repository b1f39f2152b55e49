/*
 * Holds one notification for display, built from a network Notification model plus the page token
 * and unseen count of the response that carried it. The constructor converts the raw fields: the
 * numeric id becomes a string, a missing update time becomes zero, the state string maps to the
 * State enum, and an absent or empty image URL becomes a null thumbnail. After construction only
 * the state and the title can change. The title is changed through the annotated-text methods,
 * which read and replace the same field.
 */
package com.fenbelio.mobile.notifications;

import android.text.TextUtils;

import com.fenbelio.mobile.common.model.larynx.Image;
import com.fenbelio.mobile.common.model.larynx.Notification;
import com.fenbelio.mobile.common.text.AnnotatedTextHolder;
import com.fenbelio.mobile.common.text.models.TextAnnotation;

public class NotificationDTO implements AnnotatedTextHolder {
    /**
     * String values matched against the notification's state field in the constructor.
     */
    public static final String READ = "read";
    public static final String SEEN = "seen";
    public static final String POST_TYPE = "postpoints";
    public static final String COMMENT_TYPE = "commentpoints";
    public static final String REPUTATION_TYPE = "account";
    public static final String MESSAGE_TYPE = "message";
    public static final String TROPHY_TYPE = "trophy";
    public static final String MOST_VIRAL = "mostviral";

    /**
     * UNREAD has no string constant because the constructor picks it for any state other than
     * "read" or "seen", null included.
     */
    public enum State {
        UNREAD,
        READ,
        SEEN
    }

    private CharSequence title;
    private String type;
    private String thumbnailLink;
    private String pageToken;
    private String actionLink;
    private String id;
    private long age;
    private State state;
    private String commentId;
    private String imageId;
    private long parentId;
    private int unseenNotificationCount;
    private TextAnnotation annotations;

    public NotificationDTO(Notification notification, String pageToken, int unseenNotificationCount) {
        this.id = String.valueOf(notification.id);
        this.title = notification.text;
        // A null update time gives an age of 0 instead of a NullPointerException from unboxing.
        this.age = notification.updatedAt == null ? 0 : notification.updatedAt.longValue();
        this.actionLink = notification.getAction();
        this.type = notification.type;
        if (READ.equals(notification.state)) {
            this.state = State.READ;
        } else if (SEEN.equals(notification.state)) {
            this.state = State.SEEN;
        } else {
            this.state = State.UNREAD;
        }
        Image image = notification.image;
        // Null when the image is absent or its URL is null or empty, so readers of the thumbnail
        // only need a null test.
        this.thumbnailLink = image == null || TextUtils.isEmpty(image.url) ? null : notification.image.url;
        this.pageToken = pageToken;
        this.unseenNotificationCount = unseenNotificationCount;
    }

    public String getActionLink() {
        return actionLink;
    }

    public long getAge() {
        return age;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getPageToken() {
        return pageToken;
    }

    public long getParentId() {
        return parentId;
    }

    public State getState() {
        return state;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUnseenNotificationCount() {
        return unseenNotificationCount;
    }

    /**
     * Besides setAnnotatedText, this is the only mutator, and it changes only this object's field.
     */
    public void setState(State state) {
        this.state = state;
    }

    @Override
    public TextAnnotation getTextAnnotations() {
        return annotations;
    }

    @Override
    public CharSequence getAnnotatedText() {
        return title;
    }

    /**
     * The title doubles as the annotated text, so replacing it here also changes what getTitle
     * returns.
     */
    @Override
    public void setAnnotatedText(CharSequence charSequence) {
        this.title = charSequence;
    }
}
