/*
 * Supplies the storage location for a CacheStore kept in the app's external cache directory. Every
 * local name the base class chooses becomes a File inside that directory, for writing and for
 * lookup alike. getInstance hands out a single shared instance, built on its first call.
 */
package com.fenbelio.mobile.widget.cache;

import com.fenbelio.mobile.ImgurApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ExternalCacheStore extends CacheStore {
	private static final String TAG = ExternalCacheStore.class.getSimpleName();
	private static ExternalCacheStore INSTANCE = null;

	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ExternalCacheStore();
		}
	}

	public static ExternalCacheStore getInstance() {
		// This unsynchronized check skips the lock once the instance exists; createInstance checks
		// again under the lock, so two first callers cannot each build a store.
		if (INSTANCE == null)
			createInstance();

		return INSTANCE;
	}

	@Override
	protected File getFullCacheDir() {

		return getFullExternalCacheDir();
	}

	@Override
	protected FileOutputStream getFileOutputStream(String fileLocalName)
			throws FileNotFoundException {

		// Writes to the same directory that getFileStreamPath resolves names against, so files
		// saved here are found again on lookup.
		return new FileOutputStream(new File(getFullCacheDir(), fileLocalName));
	}

	@Override
	protected File getFileStreamPath(String fileLocalName) {

		return new File(getFullCacheDir(), fileLocalName);
	}

	public static File getFullExternalCacheDir() {

		return ImgurApplication.getAppContext().getExternalCacheDir();
	}
}
