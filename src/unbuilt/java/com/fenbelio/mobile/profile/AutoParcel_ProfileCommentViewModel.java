/*
 * Immutable value implementation of ProfileCommentViewModel, holding four strings and three longs.
 * The constructor rejects any null string. equals, hashCode and toString are all built from the
 * field values. For Parcelable support, writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order through the checking constructor, so
 * unparcelled data passes the same null checks. The write order and the read order must always be
 * changed together.
 */
package com.fenbelio.mobile.profile;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"unchecked", "ConstantConditions"})
final class AutoParcel_ProfileCommentViewModel extends ProfileCommentViewModel {

    public static final Parcelable.Creator<AutoParcel_ProfileCommentViewModel> CREATOR = new Parcelable.Creator<AutoParcel_ProfileCommentViewModel>() {
        @Override
        public AutoParcel_ProfileCommentViewModel createFromParcel(Parcel in) {
            return new AutoParcel_ProfileCommentViewModel(in);
        }

        @Override
        public AutoParcel_ProfileCommentViewModel[] newArray(int size) {
            return new AutoParcel_ProfileCommentViewModel[size];
        }
    };
    private final String postHash;
    private final String imageHash;
    private final String commentId;
    private final String comment;
    private final long points, dateTime, parentCommentId;
    // Class loader given to readValue when the fields are read back from a parcel.
    private static final ClassLoader CL = AutoParcel_ProfileCommentViewModel.class.getClassLoader();

    @Override
    String comment() {
        return comment;
    }

    @Override
    String commentId() {
        return commentId;
    }

    @Override
    long dateTime() {
        return dateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ProfileCommentViewModel with the same values counts as equal, since the comparison
        // goes through the accessors rather than the concrete class.
        if (o instanceof ProfileCommentViewModel) {
            ProfileCommentViewModel that = (ProfileCommentViewModel) o;
            return (this.postHash.equals(that.postHash()))
                    && (this.imageHash.equals(that.imageHash()))
                    && (this.commentId.equals(that.commentId()))
                    && (this.comment.equals(that.comment()))
                    && (this.points
                    == that.points())
                    && (this.dateTime
                    == that.dateTime())
                    && (this.parentCommentId
                    == that.parentCommentId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field. A long is folded into 32 bits by
        // XORing its high and low halves. For example, points = 2^32 + 5 gives 1 ^ 5 = 4 in the
        // low bits that survive the narrowing in h ^=.
        int h = 1;
        h *= 1000003;
        h ^= postHash.hashCode();
        h *= 1000003;
        h ^= imageHash.hashCode();
        h *= 1000003;
        h ^= commentId.hashCode();
        h *= 1000003;
        h ^= comment.hashCode();
        h *= 1000003;
        h ^= (points >>> 32) ^ points;
        h *= 1000003;
        h ^= (dateTime >>> 32) ^ dateTime;
        h *= 1000003;
        h ^= (parentCommentId >>> 32) ^ parentCommentId;
        return h;
    }

    @Override
    String imageHash() {
        return imageHash;
    }

    @Override
    long parentCommentId() {
        return parentCommentId;
    }

    @Override
    long points() {
        return points;
    }

    @Override
    String postHash() {
        return postHash;
    }

    @Override
    public String toString() {
        return "ProfileCommentViewModel{"
                + "postHash=" + postHash + ", "
                + "imageHash=" + imageHash + ", "
                + "commentId=" + commentId + ", "
                + "comment=" + comment + ", "
                + "points=" + points + ", "
                + "dateTime=" + dateTime + ", "
                + "parentCommentId=" + parentCommentId
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(postHash);
        dest.writeValue(imageHash);
        dest.writeValue(commentId);
        dest.writeValue(comment);
        // writeValue boxes each long as a Long, which is why the Parcel constructor casts to Long
        // and unboxes.
        dest.writeValue(points);
        dest.writeValue(dateTime);
        dest.writeValue(parentCommentId);
    }

    AutoParcel_ProfileCommentViewModel(
            String postHash,
            String imageHash,
            String commentId,
            String comment,
            long points,
            long dateTime,
            long parentCommentId) {
        // Each string is checked before it is assigned, so a null fails with an exception that
        // names the field.
        if (postHash == null) {
            throw new NullPointerException("Null postHash");
        }
        this.postHash = postHash;
        if (imageHash == null) {
            throw new NullPointerException("Null imageHash");
        }
        this.imageHash = imageHash;
        if (commentId == null) {
            throw new NullPointerException("Null commentId");
        }
        this.commentId = commentId;
        if (comment == null) {
            throw new NullPointerException("Null comment");
        }
        this.comment = comment;
        this.points = points;
        this.dateTime = dateTime;
        this.parentCommentId = parentCommentId;
    }

    private AutoParcel_ProfileCommentViewModel(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL));
    }
}
