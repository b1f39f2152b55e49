package com.fenbelio.mobile.widget.cache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.fenbelio.mobile.util.StreamUtils;
import com.fenbelio.mobile.util.WidgetBitmapUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/* This class represents the cache of the widget images.
 * It keeps a map between image URLs and filepoints stored
 * in cache. This class is abstract, in order to have different
 * implementations for external (SD card) and internal (app memory)
 * Its private variables are:
 * - cacheMap: Map between URL and filepoint
 * And its methods are:
 * - cleanCacheStart(): it is performed when cache is empty or corrupt, and it
 * re-starts cache
 * - saveCacheFile(): saves given input stream to cache
 * - getCacheOriginalFilename(): returns large image filepoint
 * - getCacheCompressedFilename():  returns thumbnails image filepoint
 * - deleteCacheFile(): removes cached files              
 */
public abstract class CacheStore {
	private static final String TAG = CacheStore.class.getSimpleName();
	public static final String CACHE_FILENAME = ".cache";
	/**
	 * Maps cache URI to the local file name (not a path) of the original image. Written to
	 * CACHE_FILENAME only in saveCacheFile, as a whole serialized map.
	 */
	private HashMap<String, String> cacheMap = new HashMap<String, String>();;

	/**
	 * Loads the map from CACHE_FILENAME; any read failure resets to an empty map instead of
	 * failing construction.
	 */
	protected CacheStore() {
		File full_cache_dir = getFullCacheDir();
		if (!full_cache_dir.exists()) {
			// create cache directory
			Log.i(TAG, "Directory doesn't exist");
			cleanCacheStart();

		} else {

			// Getting a hash map from the local file .cache
			try {
				ObjectInputStream input = new ObjectInputStream(
						new BufferedInputStream(new FileInputStream(new File(
								full_cache_dir.toString(), CACHE_FILENAME)),
								8192)) {
					// Only HashMap and String may be deserialized; any other class throws
					// InvalidClassException, an IOException, which resets the cache below.
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!HashMap.class.getName().equals(name)
								&& !String.class.getName().equals(name))
							throw new InvalidClassException(name,
									"Unexpected class in cache map");
						return super.resolveClass(desc);
					}
				};

				Object stored;
				try {
					stored = input.readObject();
				} finally {
					input.close();
				}

				if (stored instanceof HashMap) {
					cacheMap = (HashMap<String, String>) stored;
				} else {
					Log.i(TAG, "Unexpected cache content");
					cleanCacheStart();
				}

			} catch (StreamCorruptedException e) { // Cache file was corrupted
				// clean cache, create one
				Log.i(TAG, "Corrupted stream");
				cleanCacheStart();

			} catch (FileNotFoundException e) { // Cache file not found
				// clean cache, create one
				Log.i(TAG, "File not found");
				cleanCacheStart();

			} catch (IOException e) { // Input output exception
				// clean cache, create one
				Log.i(TAG, "Input/Output error");
				// Also catches InvalidClassException from resolveClass and EOFException from an
				// empty map file.
				cleanCacheStart();

			} catch (ClassNotFoundException e) {
				// clean cache, create one
				Log.i(TAG, "Class not found");
				cleanCacheStart();
			}
		}
	}

	// Initializes an empty cache
	protected void cleanCacheStart() {
		cacheMap = new HashMap<String, String>();
		File full_cache_dir = getFullCacheDir();
		// The mkdirs result is not checked; if the directory is missing, createNewFile below
		// throws and only a log line results.
		full_cache_dir.mkdirs();

		// .nomedia keeps the media scanner from listing cached images in galleries. createNewFile
		// returns false without throwing if it already exists.
		File nomedia = new File(full_cache_dir.toString(), ".nomedia");
		try {
			nomedia.createNewFile();

			Log.i(TAG, "Cache created");

		} catch (IOException e) {

			Log.i(TAG, "Couldn't create .nomedia file", e);
		}
	}

	/**
	 * Writes the original, then a thumbnail bounded by 400x400, then records the URI. Returns true
	 * only if every step succeeds; on failure no map entry is added, though files already written
	 * stay.
	 */
	public boolean saveCacheFile(String cacheUri, InputStream in) {
		String extensionWithDot = getExtensionWithDot(cacheUri);
		// Example: saved 14 Mar 2015 09:30:15.123 from a path ending ".jpeg" gives
		// "140315093015123.JPG" and thumbnail "140315093015123.1.png". The digits-only prefix
		// means replace only hits the extension.
		String fileOriginalName = new SimpleDateFormat("ddMMyyhhmmssSSS")
				.format(new Date()) + extensionWithDot;
		String fileCompressedName = fileOriginalName.replace(extensionWithDot,
				".1.png");
		try {
			FileOutputStream out = getFileOutputStream(fileOriginalName);

			try {
				StreamUtils.copy(in, out);

				out.flush();
			} finally {
				try {
					out.close();
				} finally {
					in.close();
				}
			}

			// Reading and modifying picture

			File f = getFileStreamPath(fileOriginalName);
			// determine required width and height
			int[] wh = getReqWidthAndHeight();

			// obtain bitmap image
			Bitmap image = WidgetBitmapUtils.decodeSampledBitmapFromFile(
					f.getPath(), wh[0], wh[1]);

			out = getFileOutputStream(fileCompressedName);
			try {
				// PNG is lossless, so the quality argument 100 is ignored.
				image.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			image.recycle();

			// Saving data to local cache
			synchronized (this) {
				// The map update and the full rewrite of the map file happen under one lock so
				// concurrent saves cannot interleave writes to CACHE_FILENAME.
				cacheMap.put(cacheUri, fileOriginalName);
				Log.i(TAG,
						"Saved file " + cacheUri + " (which is now " + f
								+ " and "
								+ getFileStreamPath(fileCompressedName)
								+ ") correctly");
				ObjectOutputStream output = new ObjectOutputStream(
						new BufferedOutputStream(new FileOutputStream(new File(
								getFullCacheDir(), CACHE_FILENAME)), 8192));
				try {
					output.writeObject(cacheMap);
				} finally {
					output.close();
				}
				return true;
			}
		} catch (FileNotFoundException e) {
			Log.i(TAG, "Error: File " + cacheUri + " was not found!", e);

		} catch (Exception e) {
			Log.w(TAG, "Error: File " + cacheUri + " I/O error", e);
		}
		return false;
	}

	/**
	 * The thumbnail name is derived from the stored name with an extension recomputed from the
	 * URI, so getExtensionWithDot must give the same result as at save time. Returns null if
	 * unmapped or the file is gone.
	 */
	public File getCacheCompressedFilename(String cacheUri) {
		File returnValue = null;

		if (cacheMap.containsKey(cacheUri)) {
			String fileLocalName = cacheMap.get(cacheUri).replace(
					getExtensionWithDot(cacheUri), ".1.png");

			// Checking if cached file exists
			File file = getFileStreamPath(fileLocalName);
			if (file.exists())
				returnValue = file;
		}
		return returnValue;
	}

	public File getCacheOriginalFilename(String cacheUri) {
		File returnValue = null;

		// If given uri is contained in the cacheMap
		if (cacheMap.containsKey(cacheUri)) {
			// Obtaining local name for given cacheUri
			String fileLocalName = cacheMap.get(cacheUri);

			// Checking if cached file exists
			File file = getFileStreamPath(fileLocalName);

			if (file.exists())
				returnValue = file;
		}
		return returnValue;
	}

	// Obtain target width and height of decoded bitmap
	private int[] getReqWidthAndHeight() {

		int reqWidth = 400, reqHeight = 400;
		return new int[] { reqWidth, reqHeight };
	}

	/**
	 * Case-insensitive check on the URI path: ".gif" gives ".GIF", ".jpg" or ".jpeg" give ".JPG";
	 * anything else, including no path, gives ".PNG".
	 */
	private String getExtensionWithDot(String url) {
		String extension = "";
		// Checking type of file
		Uri imgurUri = Uri.parse(url);

		String encodedPath = imgurUri.getPath();
		if (encodedPath == null)
			extension = ".PNG";
		else {
			encodedPath = encodedPath.toLowerCase(Locale.ENGLISH);
			if (encodedPath.endsWith(".gif"))
				extension = ".GIF";
			else if (encodedPath.endsWith(".jpg")
					|| encodedPath.endsWith(".jpeg"))
				extension = ".JPG";
			else
				extension = ".PNG";
		}
		return extension;
	}

	protected abstract File getFullCacheDir();

	protected abstract FileOutputStream getFileOutputStream(
			String fileLocalName) throws FileNotFoundException;

	protected abstract File getFileStreamPath(String fileLocalName);

	/**
	 * Deletes both files and drops the map entry; the map file is not rewritten here, so it still
	 * lists the URI until the next save, and lookups then return null because the file is gone.
	 */
	public void deleteCacheFile(String cacheUri) {
		boolean holder = false;
		boolean aux = false;
		File f = getCacheOriginalFilename(cacheUri);
		if (f != null) {
			aux = f.delete();
			holder |= aux;
		}
		f = getCacheCompressedFilename(cacheUri);

		if (f != null) {
			aux = f.delete();
			holder |= aux;
		}

		synchronized (this) {
			cacheMap.remove(cacheUri);
		}

		Log.i(TAG, "deleted cached " + cacheUri + " ? " + holder);
	}
}
