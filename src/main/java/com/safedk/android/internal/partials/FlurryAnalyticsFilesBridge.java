/*
 * Gates the file calls Flurry makes behind FilesBridge.isFilesEnabled under one company key. It
 * covers File queries and changes, app-private streams opened through Context, FileInputStream and
 * FileOutputStream construction and I/O, and FileChannel reads. Every method logs its own
 * descriptor first. It then either forwards to the real call or, when refused, returns a neutral
 * value for a query (false, an empty string, zero or an empty array) or throws
 * FileNotFoundException or IOException for a call that opens or moves data. The one-argument
 * fileOutputStreamCtor hands its stream to CreativeInfoManager.a, while the append overload
 * returns the plain stream.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.support.annotation.RequiresApi;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * {@link File} helper class
 */
public class FlurryAnalyticsFilesBridge {

    /**
     * FlurryAnalyticsCameraBridge uses the same key, so the camera checks and the file checks for
     * Flurry are made under one identity.
     */
    private static final String COMPANY_NAME = "com.flurry";
    private static final String AUTHOR_NAME = "FlurryAnalyticsFiles";

    /**
     * {@link File #createNewFile()}
     * {@link IOException} may be thrown
     * @param targetInstance
     * @return
     */
    public static boolean fileCreateNewFile(File targetInstance) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.createNewFile();
        } else {
            // A refused call throws an IOException with no message and does not touch the disk, so
            // the false result of createNewFile (file already present) never comes from this path.
            throw new IOException();
        }
    }

    /**
     * {@link File #delete()}
     * @param targetInstance
     * @return
     */
    public static boolean fileDelete(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.delete();
        } else {
            // A refused delete returns false, as a failed delete would, and the file stays in
            // place.
            return false;
        }
    }

    /**
     * {@link File #exists()}
     * @param targetInstance
     * @return
     */
    public static boolean fileExists(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.exists();
        } else {
            // A refused call reports the file as absent even if it is on disk.
            return false;
        }
    }

    /**
     * {@link File #getName()}
     * @param targetInstance
     * @return
     */
    public static String fileGetName(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.getName();
        } else {
            // A refused call returns a new empty String rather than null, so string operations on
            // the result do not throw.
            return new String();
        }
    }


    /**
     * {@link File #getPath()}
     * @param targetInstance
     * @return
     */
    public static String fileGetPath(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.getPath();
        } else {
            return new String();
        }
    }

    /**
     * {@link File #length()}
     * @param targetInstance
     * @return
     */
    public static long fileLength(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.length();
        } else {
            // Zero matches what File.length returns for a missing file, so a refused call looks
            // like an empty or absent file.
            return (long) 0;
        }
    }

    /**
     * {@link File #list()}
     * @param targetInstance
     * @return
     */
    public static String[] fileList(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileList(Ljava/io/File;)[Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // File.list returns null when the path is not a directory or cannot be read.
            return targetInstance.list();
        } else {
            // The refused branch returns a zero-length array instead of null, so a loop over the
            // names just runs zero times.
            return new String[0];
        }
    }

    /**
     * {@link File #list(FilenameFilter)}
     * @param targetInstance
     * @param filenameFilter
     * @return
     */
    public static String[] fileList(File targetInstance, FilenameFilter filenameFilter) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileList(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // The filter is applied only when access is allowed. On refusal its accept method is
            // never called and no names come back.
            return targetInstance.list(filenameFilter);
        } else {
            return new String[0];
        }
    }

    /**
     * {@link File #listFiles()}
     * @param targetInstance
     * @return
     */
    public static File[] fileListFiles(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.listFiles();
        } else {
            // Returns an empty File array on refusal, matching fileList, so neither listing method
            // hands back null from its refused branch.
            return new File[0];
        }
    }

    /**
     * {@link File #mkdirs()}
     * @param targetInstance
     * @return
     */
    public static boolean fileMkdirs(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.mkdirs();
        } else {
            // A refused call returns false, the same value mkdirs gives when it could not create
            // the directories.
            return false;
        }
    }

    /**
     * {@link File #renameTo(File)}
     * @param targetInstance
     * @param newPath
     * @return
     */
    public static boolean fileRenameTo(File targetInstance, File newPath) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.renameTo(newPath);
        } else {
            // A refused rename returns false and leaves both the source and the target path as
            // they were.
            return false;
        }
    }

    /**
     *  contextOpenFileInput method
     *  throws {@link FileNotFoundException}
     * @param targetInstance
     * @param name
     * @return
     * @throws FileNotFoundException
     */
    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // throws FileNotFoundException
            return targetInstance.openFileInput(name);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     *  contextOpenFileOutput method
     *  throws {@link FileNotFoundException}
     * @param targetInstance
     * @param name
     * @param mode
     * @return
     * @throws FileNotFoundException
     */
    public static FileOutputStream contextOpenFileOutput(Context targetInstance, String name, int mode) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // throws FileNotFoundException
            return targetInstance.openFileOutput(name, mode);
        } else  {
            throw new FileNotFoundException();
        }
    }

    /**
     * FileOutputStream constructor
     * throws {@link FileNotFoundException}
     * @param file
     * @return
     * @throws FileNotFoundException
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            FileOutputStream stream = new FileOutputStream(file);
            // This overload is the only one here that passes its stream, together with the file
            // path, through CreativeInfoManager.a; the caller receives that call's result.
            return CreativeInfoManager.a(COMPANY_NAME, file.getPath(), stream);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * FileOutputStream constructor
     * throws {@link FileNotFoundException}
     * @param file
     * @return
     * @throws FileNotFoundException
     */
    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // The stream is returned directly, without CreativeInfoManager.a. With append true,
            // bytes go to the end of an existing file; with false, the file is truncated when it
            // is opened.
            return new FileOutputStream(file, append);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * write(byte[] b)
     * throws {@link IOException}
     * @param targetInstance
     * @param b
     * @throws IOException
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] b) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // throws IOException
            targetInstance.write(b);
        } else  {
            throw new IOException();
        }
    }

    /**
     * FileInputStream constructor
     * throws {@link FileNotFoundException}
     * @param file
     * @return
     * @throws FileNotFoundException
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return new FileInputStream(file);
        } else {
            // A refused open throws before any file handle exists, so the caller has nothing to
            // close.
            throw new FileNotFoundException();
        }
    }

    /**
     * read(byte[] b)
     * throws {@link IOException}
     * @param targetInstance
     * @param b
     * @return
     * @throws IOException
     */
    public static int fileInputStreamRead(FileInputStream targetInstance, byte[] b) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[B)I");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // throws IOException
            return targetInstance.read(b);
        } else {
            // A refused read throws IOException instead of returning -1, so a refusal cannot be
            // mistaken for end of file.
            throw new IOException();
        }
    }

    /**
     * FileChannel read method
     * {@link IOException} may be thrown
     *
     * @param dst
     * @return
     * @throws IOException
     */
    @RequiresApi(api = 26)
    public static int fileChannelRead(FileChannel targetInstance, ByteBuffer dst) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FlurryAnalyticsFilesBridge;->fileChannelRead(Ljava/nio/channels/FileChannel;Ljava/nio/ByteBuffer;)I");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // throws IOException
            return targetInstance.read(dst);
        } else {
            // A refused read throws without calling the channel, so both the channel position and
            // dst's position stay unchanged.
            throw new IOException();
        }
    }

}
