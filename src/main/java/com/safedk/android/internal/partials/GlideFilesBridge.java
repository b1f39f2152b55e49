/*
 * Wraps file-system calls made under the com.bumptech.glide package key and checks
 * FilesBridge.isFilesEnabled before most of them. When files are disabled, each gated wrapper
 * either returns a neutral value (false, 0 or an empty array) or throws the checked exception the
 * wrapped call already declares. Callers' existing error paths therefore handle a refusal. Two
 * stream constructors also pass the new stream and its path to CreativeInfoManager.a.
 */
package com.safedk.android.internal.partials;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class GlideFilesBridge {

    public static boolean fileDelete(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileDelete(Ljava/io/File;)Z");
        // Short-circuit order matters: the delete is never attempted when files are disabled, and
        // the caller sees the same false as a failed delete.
        return FilesBridge.isFilesEnabled("com.bumptech.glide") && file.delete();
    }

    public static boolean fileExists(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileExists(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.bumptech.glide") && file.exists();
    }

    public static long fileLength(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileLength(Ljava/io/File;)J");
        // Disabled reads as 0, which File.length also returns for a missing file, so callers
        // cannot tell a blocked length from an absent one.
        return FilesBridge.isFilesEnabled("com.bumptech.glide") ? file.length() : 0L;
    }

    public static String[] fileList(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileList(Ljava/io/File;)[Ljava/lang/String;");
        // Disabled yields an empty array, but an enabled call can still return null when File.list
        // fails, so callers still need a null check.
        return FilesBridge.isFilesEnabled("com.bumptech.glide") ? file.list() : new String[0];
    }

    public static File[] fileListFiles(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        return FilesBridge.isFilesEnabled("com.bumptech.glide") ? file.listFiles() : new File[0];
    }

    public static File[] fileListFiles(File file, FilenameFilter filter) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FilenameFilter;)[Ljava/io/File;");
        return FilesBridge.isFilesEnabled("com.bumptech.glide") ? file.listFiles(filter) : new File[0];
    }

    public static boolean fileMkdirs(File file) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        // A false here looks to callers exactly like a failed mkdirs, and no directories are
        // created.
        return FilesBridge.isFilesEnabled("com.bumptech.glide") ? file.mkdirs() : false;
    }

    public static boolean fileRenameTo(File source, File target) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.bumptech.glide") && source.renameTo(target);
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            throw new FileNotFoundException();
        }

        FileOutputStream fos = new FileOutputStream(file);
        // The caller receives whatever CreativeInfoManager.a returns for this path and stream,
        // rather than fos directly.
        return CreativeInfoManager.a("com.bumptech.glide", file.getPath(), fos);
    }

    public static FileOutputStream fileOutputStreamCtor(File file, boolean append) throws FileNotFoundException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileOutputStreamCtor(Ljava/io/File;Z)Ljava/io/FileOutputStream;");
        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            throw new FileNotFoundException();
        }

        return new FileOutputStream(file, append);
    }

    public static void fileOutputStreamWrite(FileOutputStream fos, byte[] bytes, int byteOffset, int byteCount) throws IOException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");

        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            // A disabled write throws a bare IOException before any bytes are written, so nothing
            // partial reaches the file.
            throw new IOException();
        }

        fos.write(bytes, byteOffset, byteCount);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }

    public static FileInputStream fileInputStreamCtor(FileDescriptor fd) {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileInputStreamCtor(Ljava/io/FileDescriptor;)Ljava/io/FileInputStream;");

        return new FileInputStream(fd);
    }

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        // Unlike the File overload, the stream is opened before the check, so a missing path
        // throws FileNotFoundException from the constructor whatever the toggle says.
        FileInputStream fis = new FileInputStream(path);

        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            // When files are disabled, the already-open stream is closed first, with close errors
            // ignored, so a refusal does not leave the descriptor open.
            try {
                fis.close();
            } catch (IOException e) {
            }
            throw new FileNotFoundException();
        }

        // Here CreativeInfoManager.a takes the stream before the path, and its result is ignored;
        // the caller gets fis itself.
        CreativeInfoManager.a("com.bumptech.glide", fis, path);
        return fis;
    }

    public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");

        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            throw new FileNotFoundException();
        }

        return new RandomAccessFile(file, mode);
    }

    /**
     * The annotation only makes lint flag callers below API level O; it adds no runtime check.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static int fileChannelWrite(FileChannel fc, ByteBuffer src) throws IOException {
        Logger.d("GlideFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/GlideFilesBridge;->" +
                "fileChannelWrite(Ljava/nio/channels/FileChannel;Ljava/nio/ByteBuffer;)I");

        if (!FilesBridge.isFilesEnabled("com.bumptech.glide")) {
            throw new IOException();
        }

        // Returns the byte count the channel wrote, which can be less than src.remaining().
        return fc.write(src);
    }
}
