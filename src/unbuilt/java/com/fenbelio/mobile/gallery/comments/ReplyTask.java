/*
 * Posts a comment in the background. The first constructor sets up a top-level comment on an
 * image, and the second sets up a reply, taking the image id and parent id from the parent
 * comment. doInBackground picks the two-argument or three-argument API call depending on whether a
 * parent id is set. It returns the API response, or null when Retrofit throws.
 */
package com.fenbelio.mobile.gallery.comments;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenbelio.mobile.http.ImgurApi;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.GalleryComment;

import retrofit.RetrofitError;

public class ReplyTask extends AsyncTask<String, Long, BasicApiV3Response> {
    protected String comment;
    protected String imageId;
    protected String parentId;
    protected GalleryComment parentComment;

    public ReplyTask(final String comment, final String imageId) {
        this.comment = comment;
        this.imageId = imageId;
    }

    public ReplyTask(final String comment, final GalleryComment parentComment) {
        this.comment = comment;
        // With a null parent, imageId and parentId stay null, and doInBackground then takes the
        // top-level call with a null image id.
        if (parentComment != null) {
            this.imageId = parentComment.getImage_id();
            this.parentId = parentComment.getId();
        }
        this.parentComment = parentComment;
    }

    @Override
    protected BasicApiV3Response doInBackground(String[] params) {
        ImgurApi api = ImgurApis.getApi();
        BasicApiV3Response basicApiV3Response = null;
        try {
            //add a comment or reply to a parent
            basicApiV3Response = TextUtils.isEmpty(parentId) ? api.comment(imageId, comment) : api.comment(imageId, comment, parentId);
        } catch (RetrofitError e) {
            //return null if something went wrong
        }
        // The result stays null when the call throws, so callers must treat null as a failure.
        return basicApiV3Response;
    }
}
