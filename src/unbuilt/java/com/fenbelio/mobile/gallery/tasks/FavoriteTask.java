/*
 * Sends a favorite request for one item on a background thread. The result is true only for a
 * successful response, and an IOException gives false.
 */
package com.fenbelio.mobile.gallery.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class FavoriteTask extends AsyncTask<String, Long, Boolean> {

	/**
	 * Accepted values for itemType. The string is passed to the API unchanged.
	 */
	public static final String IMAGE = "image";
	public static final String ALBUM = "album";

	private String itemId;
	private String itemType;

	public FavoriteTask(String itemId, String itemType) {
		this.itemId = itemId;
		this.itemType = itemType;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean success;
		try {
			success = ResponseUtils.isSuccess(ImgurApis.getApi().favorite(itemType, itemId, "").execute());
		} catch (IOException e) {
			success = false;
		}

		return success;
	}
}
