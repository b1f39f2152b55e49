/*
 * Reports one item through the API on a background thread and returns whether the response was a
 * success. An IOException gives false.
 */
package com.fenbelio.mobile.gallery.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class ReportTask extends AsyncTask<String, Long, Boolean> {

	private String itemId;
	private String itemType;

	public ReportTask(String itemId, String itemType) {
		this.itemId = itemId;
		this.itemType = itemType;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean success;
		try {
			// The reason comes from the first execute argument, so execute needs at least one
			// String or params[0] throws ArrayIndexOutOfBoundsException.
			success = ResponseUtils.isSuccess(ImgurApis.getApi().report(itemType, itemId, params[0]).execute());
		} catch (IOException e) {
			success = false;
		}

		return success;
	}
}
