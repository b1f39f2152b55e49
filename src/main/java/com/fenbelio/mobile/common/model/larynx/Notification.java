package com.fenbelio.mobile.common.model.larynx;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.text.models.TextAnnotation;
import com.squareup.moshi.Json;

public class Notification {
    @Json(name = "id") public int id;
    @Json(name = "action") public String action;
    @Json(name = "image") public Image image;

    /**
     * Text for notification
     */
    @Json(name = "text") public String text;

    @Json(name = "comment_definition") @Nullable public CommentDefinition commentDefinition;
    @Json(name = "trophy_definition") @Nullable public Object trophyDefinition;
    @Json(name = "post_definition") @Nullable public Object postDefinition;
    @Json(name = "state") public String state;
    @Json(name = "annotations") public TextAnnotation annotations;
    @Json(name = "updated_at")
    @Nullable
    public Double updatedAt;
    @Json(name = "type") public String type;

    /**
     * Only a comment with parentId above 0 changes the result. The last occurrence of the comment
     * id standing as a whole number in action becomes the parent id. For example, with id 42 and
     * parentId 7, ".../42" becomes ".../7".
     */
    public String getAction() {
        if (commentDefinition != null && commentDefinition.parentId > 0) {
            String commentId = String.valueOf(commentDefinition.id);
            String replacement = String.valueOf(commentDefinition.parentId);

            int len = commentId.length();
            int index = action.lastIndexOf(commentId);
            while (index >= 0 && ((index > 0 && Character.isDigit(action.charAt(index - 1)))
                    || (index + len < action.length() && Character.isDigit(action.charAt(index + len))))) {
                index = action.lastIndexOf(commentId, index - 1);
            }
            if (index < 0) {
                return action;
            }
            return action.substring(0, index) + replacement + action.substring(index + len);
        }

        return action;
    }
}
