/*
 * Each wrapper logs its own signature and asks FilesBridge whether file access is enabled for the
 * fixed layer id. It then either calls the matching java.io method or fakes a denial. The check
 * runs on every call and no state is kept here, so a changed setting applies from the next call.
 * When allowed, the two String-path stream constructors also pass the stream through
 * CreativeInfoManager.a. The FileDescriptor constructor has no check at all.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Wraps java.io file calls from "com.calroto". When FilesBridge.isFilesEnabled reports false, each
 * wrapper returns a neutral value or throws the exception the real call declares. Callers then
 * handle a denial like an ordinary miss.
 */
public class LayerFilesBridge {

	/**
	 * Tag for the extra path logs written by the stream constructors, separate from the signature
	 * log each method writes first.
	 */
	private static final String LOG_TAG = "SafeDKFiles";


	public static boolean fileCanRead(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileCanRead(Ljava/io/File;)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.canRead();
		} else {
			// On denial this returns false, the same value canRead gives for a file that cannot be
			// read.
			return false;
		}
	}


	public static boolean fileCreateNewFile(File file) throws IOException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.createNewFile();
		} else {
			// createNewFile declares IOException, so callers already handle this path; returning
			// false instead would mean "file already exists".
			throw new IOException();
		}
	}


	public static boolean fileDelete(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileDelete(Ljava/io/File;)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.delete();
		} else {
			return false;
		}
	}


	public static boolean fileExists(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileExists(Ljava/io/File;)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.exists();
		} else {
			return false;
		}
	}


	public static String fileGetName(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.getName();
		} else {
			// On denial the result is an empty, non-null string rather than null; fileGetPath
			// below does the same.
			return new String();
		}
	}


	public static String fileGetPath(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.getPath();
		} else {
			return new String();
		}
	}


	public static long fileLength(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileLength(Ljava/io/File;)J");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.length();
		} else {
			// On denial this returns 0, the same value File.length gives for a missing file, so
			// the file looks absent.
			return 0;
		}
	}


	public static File[] fileListFiles(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.listFiles();
		} else {
			// On denial this returns an empty array, so the directory looks empty. File.listFiles
			// itself returns null for a non-directory or an I/O error, so callers may still get
			// null when access is allowed.
			return new File[0];
		}
	}


	public static boolean fileMkdirs(File file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.mkdirs();
		} else {
			// On denial this returns false, the same as mkdirs returns when it could not create
			// the directories.
			return false;
		}
	}


	public static boolean fileSetReadable(File file, boolean readable, boolean ownerOnly) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileSetReadable(Ljava/io/File;ZZ)Z");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			return file.setReadable(readable, ownerOnly);
		} else {
			return false;
		}
	}


	public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			// The path is logged only on the allowed branch, just before the stream is opened.
			Logger.d(LOG_TAG, "inside FileOutputStream(File file): " + file.getPath());
			return new FileOutputStream(file);
		} else {
			throw new FileNotFoundException();
		}
	}


	public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			Logger.d(LOG_TAG, "inside FileOutputStream(File file, boolean append): " + file.getPath());
			return new FileOutputStream(file, append);
		} else {
			throw new FileNotFoundException();
		}
	}

	public static FileOutputStream fileOutputStreamCtor(String file) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
		final String layerId = "com.calroto";

		if (FilesBridge.isFilesEnabled(layerId)) {
			Logger.d(LOG_TAG, "inside FileOutputStream(CreativeInfo path): " + file);
			// The stream is opened first, so a missing path throws here. It is then handed to
			// CreativeInfoManager.a with the layer id and path, and the caller receives what that
			// call returns.
			return CreativeInfoManager.a(layerId,file,new FileOutputStream(file));
		} else {
			throw new FileNotFoundException();
		}
	}


	public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			// The denial throws FileNotFoundException, the same exception this constructor throws
			// for a missing file.
			return new FileInputStream(file);
		} else {
			throw new FileNotFoundException();
		}
	}


	public static FileInputStream fileInputStreamCtor(FileDescriptor file) {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileInputStreamCtor(Ljava/io/FileDescriptor;)Ljava/io/FileInputStream;");
		// No FilesBridge check here; the descriptor goes straight to the platform constructor.
		return new FileInputStream(file);
	}

	public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");
		Logger.d(LOG_TAG, "inside fileInputStreamCtor: " + path);
		// Unlike the other wrappers, the stream is opened before the check. A missing path throws
		// FileNotFoundException from the constructor even when access is denied, and an existing
		// file is briefly opened.
		FileInputStream fileInputStream = new FileInputStream(path);
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			// The value returned by CreativeInfoManager.a is not used; the caller gets the stream
			// opened above.
			CreativeInfoManager.a(layerId, fileInputStream, path);
		}else {
			try {
				// Closes the stream opened above so the denied path keeps no file handle; a close
				// failure is ignored because the denial exception follows anyway.
				fileInputStream.close();
			} catch (IOException ignored) {
			}
			throw new FileNotFoundException();
		}
		return fileInputStream;
	}


	public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
		Logger.d("LayerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/LayerFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
		final String layerId = "com.calroto";
		if (FilesBridge.isFilesEnabled(layerId)) {
			// mode goes to RandomAccessFile unchanged; the constructor validates it only on the
			// allowed branch.
			return new RandomAccessFile(file, mode);
		} else {
			throw new FileNotFoundException();
		}
	}
}
