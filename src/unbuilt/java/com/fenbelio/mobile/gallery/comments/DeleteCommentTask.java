/*
 * Deletes one comment by id on a background thread through a synchronous API call and reports
 * success as a Boolean.
 */
package com.fenbelio.mobile.gallery.comments;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class DeleteCommentTask extends AsyncTask<Void, Long, Boolean> {

        private String commentId;

        public DeleteCommentTask(String commentId) {
            this.commentId = commentId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The result is whatever `ResponseUtils.isSuccess` says about the response. An
                // `IOException` from `execute` gives `false`, and other exceptions are not caught
                // here.
                return ResponseUtils.isSuccess(ImgurApis.getApi().deleteComment(commentId).execute());

            } catch (IOException e) {
                return false;
            }

        }
    }
