package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.TextAnnotation;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Notification {
    @JsonField
    public int id;
    @JsonField
    public long updatedAt;
    @JsonField
    public String type;
    @JsonField
    public String state;
    @JsonField
    public String action;
    @JsonField
    public String text;
    @JsonField
    public Image image;
    @JsonField
    public TextAnnotation annotations;
    @JsonField
    public CommentDefinition commentDefinition;
    @JsonField
    public Object postDefinition;
    @JsonField
    public Object trophyDefinition;

    // Replies point the action at the parent comment instead of the reply itself.
    public String getAction() {
        // A parentId of 0 or less counts as no parent, so top-level comments keep their action
        // unchanged. A null action or a missing commentDefinition also returns the stored action
        // as is.
        if (this.action != null && this.commentDefinition != null && this.commentDefinition.parentId > 0) {
            String idString = String.valueOf(this.commentDefinition.id);
            String parentIdString = String.valueOf(this.commentDefinition.parentId);
            // Only the last occurrence of the id standing as a whole number is replaced. For
            // example, with id 42 and parentId 7, an action ending in 42 comes back ending in 7.
            int len = idString.length();
            int index = this.action.lastIndexOf(idString);
            while (index >= 0 && ((index > 0 && Character.isDigit(this.action.charAt(index - 1)))
                    || (index + len < this.action.length() && Character.isDigit(this.action.charAt(index + len))))) {
                index = this.action.lastIndexOf(idString, index - 1);
            }
            if (index < 0) {
                return this.action;
            }
            return this.action.substring(0, index) + parentIdString + this.action.substring(index + len);
        } else {
            return this.action;
        }
    }
}
