/*
 * Notification whose content is a ConversationMessage. updateFromCursor applies only the base row
 * mapping, so content comes from JSON or setContent, not from the cursor.
 */
package com.fenbelio.mobile.model;

import android.database.Cursor;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImgurMessageNotification extends ImgurNotification {

    @JsonField private ConversationMessage content;


    @Override public void updateFromCursor(Cursor cursor) {
        super.updateFromCursor(cursor);
    }

    @Override public ConversationMessage getContent() {
        return content;
    }

    public void setContent(ConversationMessage content) {
        this.content = content;
    }
}
