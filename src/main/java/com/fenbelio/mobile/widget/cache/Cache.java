package com.fenbelio.mobile.widget.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;

/* This class represents the cache of the widget images.
 * It keeps the cache in the SD card or in the app's internal storage if
 * the former is not available. 
 * This class chooses the upper-most cache store
 * It has the following methods:
 * - saveCacheFile(): saves given input stream to cache
 * - getCacheOriginalFilename(): returns large image filepoint
 * - getCacheCompressedFilename():  returns thumbnail image filepoint
 * - deleteCacheFile(): removes cached files 
 */
public class Cache {

	/**
	 * Created lazily by the first save, lookup or delete that needs the internal store.
	 */
	private static InternalCacheStore internalCache = null;
	private static ExternalCacheStore externalCache;

	/**
	 * A read-only mount still counts as available, because this is only used before lookups, which
	 * only read.
	 */
	private static boolean isExternalCacheAvailable() {
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	/**
	 * Writes and deletes need MEDIA_MOUNTED; a read-only mount returns false.
	 */
	private static boolean isExternalCacheWritable() {
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageWriteable = true;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can not write
			mExternalStorageWriteable = false;
		}
		return mExternalStorageWriteable;

	}

	/**
	 * Saves go to external storage only when it is writable, otherwise to internal storage;
	 * returns whatever that store reports.
	 */
	public static boolean saveCacheFile(String cacheUri, InputStream in) {
		boolean b = false;
		if (isExternalCacheWritable()) {
			if (externalCache == null)
				externalCache = ExternalCacheStore.getInstance();
			b = externalCache.saveCacheFile(cacheUri, in);
		} else {
			if (internalCache == null)
				internalCache = InternalCacheStore.getInstance();
			b = internalCache.saveCacheFile(cacheUri, in);
		}

		return b;
	}

	/**
	 * External store is checked first; the internal store is consulted next.
	 * Returns null when neither holds an existing file.
	 */
	public static File getCacheOriginalFilename(String cacheUri, Context context) {
		File cacheFile = null;
		if (isExternalCacheAvailable()) {
			if (externalCache == null)
				externalCache = ExternalCacheStore.getInstance();
			cacheFile = externalCache.getCacheOriginalFilename(cacheUri);
			if (cacheFile != null)
				return cacheFile;
		}

		if (internalCache == null)
			internalCache = InternalCacheStore.getInstance();
		cacheFile = internalCache.getCacheOriginalFilename(cacheUri);
		return cacheFile;
	}

	public static File getCacheCompressedFilename(String cacheUri,
			Context context) {
		File cacheFile = null;

		if (isExternalCacheAvailable()) {
			if (externalCache == null)
				externalCache = ExternalCacheStore.getInstance();
			cacheFile = externalCache.getCacheCompressedFilename(cacheUri);
			if (cacheFile != null)
				return cacheFile;
		}

		if (internalCache == null)
			internalCache = InternalCacheStore.getInstance();
		cacheFile = internalCache.getCacheCompressedFilename(cacheUri);
		return cacheFile;
	}

	/**
	 * Deletes from both stores, so an entry saved while the card was missing is removed too.
	 */
	public static void deleteCacheFile(String cacheUri) {
		if (isExternalCacheWritable()) {
			if (externalCache == null)
				externalCache = ExternalCacheStore.getInstance();
			externalCache.deleteCacheFile(cacheUri);
		}

		if (internalCache == null)
			internalCache = InternalCacheStore.getInstance();
		internalCache.deleteCacheFile(cacheUri);

	}
}
