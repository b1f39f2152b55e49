/*
 * Holds eight plain mutable fields, six longs and two strings. LoganSquare reads and writes them
 * through the mapper, and Android passes the object between components as a Parcelable through
 * writeToParcel and CREATOR.
 */
package com.fenbelio.mobile.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy turns each camelCase field into the underscored key that the mapper matches,
 * e.g. messageNum to message_num.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ConversationMessage implements Parcelable {

    /**
     * Every field starts at 0 or null until a setter, parse or a parcel read sets it.
     */
    @JsonField
    private long accountId;

    @JsonField
    private long withAccount;

    @JsonField
    private long spam;

    @JsonField
    private long messageNum;

    @JsonField
    private String lastMessage;

    @JsonField
    private String from;

    @JsonField
    private long datetime;

    @JsonField
    private long id;

    public long getAccountId() {
        return accountId;
    }

    public long getDatetime() {
        return datetime;
    }

    public String getFrom() {
        return from;
    }

    public long getId() {
        return id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getMessageNum() {
        return messageNum;
    }

    public long getSpam() {
        return spam;
    }

    public long getWithAccount() {
        return withAccount;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMessageNum(long messageNum) {
        this.messageNum = messageNum;
    }

    public void setSpam(long spam) {
        this.spam = spam;
    }

    public void setWithAccount(long withAccount) {
        this.withAccount = withAccount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so the Parcel constructor must read in exactly this
        // order: id, accountId, withAccount, spam, messageNum, lastMessage, from, datetime.
        dest.writeLong(this.id);
        dest.writeLong(this.accountId);
        dest.writeLong(this.withAccount);
        dest.writeLong(this.spam);
        dest.writeLong(this.messageNum);
        // writeString accepts null, and readString gives it back as null.
        dest.writeString(this.lastMessage);
        dest.writeString(this.from);
        dest.writeLong(this.datetime);
    }

    public ConversationMessage() {
    }

    /**
     * Reads the fields in writeToParcel's order; reordering only one side would shift values into
     * the wrong fields.
     */
    private ConversationMessage(Parcel in) {
        this.id = in.readLong();
        this.accountId = in.readLong();
        this.withAccount = in.readLong();
        this.spam = in.readLong();
        this.messageNum = in.readLong();
        this.lastMessage = in.readString();
        this.from = in.readString();
        this.datetime = in.readLong();
    }

    /**
     * Android unparcels through this static CREATOR field. newArray only allocates an array of
     * size null slots.
     */
    public static final Parcelable.Creator<ConversationMessage> CREATOR = new Parcelable.Creator<ConversationMessage>() {
        @Override
        public ConversationMessage createFromParcel(Parcel source) {
            return new ConversationMessage(source);
        }

        @Override
        public ConversationMessage[] newArray(int size) {
            return new ConversationMessage[size];
        }
    };
}
