/*
 * Ties CacheStore to the app's private files directory. Files are written through
 * Context.openFileOutput in MODE_PRIVATE. getFileStreamPath and getFilesDir point into that same
 * directory, so saved images, the .cache map file and .nomedia all live together. getInstance
 * hands out one shared instance.
 */
package com.fenbelio.mobile.widget.cache;

import android.content.Context;

import com.fenbelio.mobile.ImgurApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class InternalCacheStore extends CacheStore {
	private static final String TAG = InternalCacheStore.class.getSimpleName();
	private static InternalCacheStore INSTANCE = null;

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new InternalCacheStore();
		}
	}

	public static InternalCacheStore getInstance() {
		// Unlocked fast path; createInstance re-checks under its lock so only one store is ever
		// constructed.
		if (INSTANCE == null)
			createInstance();

		return INSTANCE;
	}

	@Override
	protected File getFullCacheDir() {

		return getFullInternalCacheDir();
	}

	@Override
	protected FileOutputStream getFileOutputStream(String fileLocalName)
			throws FileNotFoundException {

		// MODE_PRIVATE opens the file for this app only and replaces any existing file of the same
		// name instead of appending to it.
		return ImgurApplication.getAppContext().openFileOutput(fileLocalName,
				Context.MODE_PRIVATE);
	}

	@Override
	protected File getFileStreamPath(String fileLocalName) {
		return ImgurApplication.getAppContext().getFileStreamPath(fileLocalName);
	}

	public static File getFullInternalCacheDir() {
		return ImgurApplication.getAppContext().getFilesDir();
	}

}
