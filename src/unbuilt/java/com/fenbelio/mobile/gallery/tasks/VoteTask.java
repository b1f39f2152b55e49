/*
 * Casts an up or down vote on a gallery item or a comment on a background thread. The result is
 * true only when the response counts as a success.
 */
package com.fenbelio.mobile.gallery.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class VoteTask extends AsyncTask<String, Long, Boolean> {

	/**
	 * GALLERY and COMMENT are item types, and UPVOTE and DOWNVOTE are vote values.
	 */
	public static final String GALLERY = "gallery";
	public static final String COMMENT = "comment";
	public static final String UPVOTE = "up";
	public static final String DOWNVOTE = "down";

	private String id;
	private String itemType;
	private String vote;

	/**
	 * Arguments go in the order type, id, vote, for example new VoteTask(COMMENT, commentId,
	 * UPVOTE).
	 */
	public VoteTask(String itemType, String id, String vote){
		this.id = id;
		this.itemType = itemType;
		this.vote = vote;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean success;
		try {
			success = ResponseUtils.isSuccess(ImgurApis.getApi().vote(itemType, id, vote, "").execute());
		} catch (IOException e) {
			success = false;
		}

		return success;
	}
}
