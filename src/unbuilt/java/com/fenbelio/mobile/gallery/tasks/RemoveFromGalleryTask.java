/*
 * Asks the API to remove a gallery item by id on a background thread. The Boolean result is true
 * only for a successful response, and it is false when the call throws IOException.
 */
package com.fenbelio.mobile.gallery.tasks;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

public class RemoveFromGalleryTask extends AsyncTask<Void, Long, Boolean> {

	private String galleryItemId;
	public RemoveFromGalleryTask(String galleryItemId){
		this.galleryItemId = galleryItemId;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		Boolean success;
		try {
			success = ResponseUtils.isSuccess(ImgurApis.getApi().removeFromGallery(galleryItemId).execute());
		} catch (IOException e) {
			success = false;
		}
		return success;
	}

}
