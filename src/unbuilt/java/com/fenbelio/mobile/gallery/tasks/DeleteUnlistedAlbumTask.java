/*
 * Deletes an album by id on a background thread through the shared API client. Returns true only
 * when the response counts as a success, and returns false if the call throws IOException.
 */
package com.fenbelio.mobile.gallery.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class DeleteUnlistedAlbumTask extends AsyncTask<Void, Long, Boolean> {

	private String albumId;

	public DeleteUnlistedAlbumTask(String albumId, Context context) {
		this.albumId = albumId;

	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		Boolean success;
		try {
			success = ResponseUtils.isSuccess(ImgurApis.getApi().deleteAlbum(albumId).execute());
		} catch (IOException e) {
			success = false;
		}
		return success;
	}


}
