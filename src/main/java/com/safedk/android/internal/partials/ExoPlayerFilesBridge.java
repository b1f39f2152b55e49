/*
 * Static wrappers that stand in for the java.io calls the ExoPlayer library makes on files,
 * streams and RandomAccessFile. Each wrapper logs its own method descriptor. All but one then ask
 * FilesBridge.isFilesEnabled whether file access is allowed for the fixed company key, and forward
 * to the real call only if it is. When access is refused, a query call returns a neutral value
 * (false, an empty string, zero or an empty array), and a call that opens or moves data throws the
 * checked exception its real counterpart declares. The class holds no state beyond its two
 * constants, so it imposes no order on calls.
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
 * {@link File} helper class
 */
public class ExoPlayerFilesBridge {

    /**
     * Company key for FilesBridge.isFilesEnabled and CreativeInfoManager.a; ExoPlayerPimBridge
     * uses the same value, so the file checks and the content-resolver checks for this library
     * share one key.
     */
    private static final String COMPANY_NAME = "com.google.android.exoplayer";
    /**
     * Prefix on every log line this class writes, placed before the method descriptor string.
     */
    private static final String AUTHOR_NAME = "ExoPlayerFiles";

    /**
     * {@link File #createNewFile()}
     * {@link IOException} may be thrown
     * @param targetInstance
     * @return
     */
    public static boolean fileCreateNewFile(File targetInstance) throws IOException {
        // Logging comes before the gate, so a call that is refused still leaves a line in the
        // debug log.
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.createNewFile();
        } else {
            // A refused call throws an IOException with no message. That is the type createNewFile
            // itself declares, so the caller's existing catch block handles it, and nothing is
            // created on disk.
            throw new IOException();
        }
    }

    /**
     * {@link File #delete()}
     * @param targetInstance
     * @return
     */
    public static boolean fileDelete(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.delete();
        } else {
            // A refused delete looks the same as an ordinary failed delete, and the file stays
            // where it was.
            return false;
        }
    }

    /**
     * {@link File #exists()}
     * @param targetInstance
     * @return
     */
    public static boolean fileExists(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.exists();
        } else {
            // Returning false here makes the file look absent even when it is on disk, so the
            // caller follows its does-not-exist path.
            return false;
        }
    }

    /**
     * {@link File #getName()}
     * @param targetInstance
     * @return
     */
    public static String fileGetName(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.getName();
        } else {
            // A refused call gets a new empty String rather than null, so a caller that compares
            // or concatenates the name does not hit a NullPointerException.
            return new String();
        }
    }


    /**
     * {@link File #getPath()}
     * @param targetInstance
     * @return
     */
    public static String fileGetPath(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.getPath();
        } else {
            // Same empty-string result as fileGetName, so a refused path is never null.
            return new String();
        }
    }

    /**
     * {@link File #length()}
     * @param targetInstance
     * @return
     */
    public static long fileLength(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.length();
        } else {
            // Zero is also what File.length returns for a missing file, so a refused call reads as
            // an empty or absent file.
            return (long) 0;
        }
    }

    /**
     * {@link File #listFiles()}
     * @param targetInstance
     * @return
     */
    public static File[] fileListFiles(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // File.listFiles itself can return null when the path is not a directory or cannot be
            // read.
            return targetInstance.listFiles();
        } else {
            // The refused branch returns a zero-length array instead of null, so a loop over the
            // result just runs zero times.
            return new File[0];
        }
    }

    /**
     * {@link File #mkdir()}
     * @param targetInstance
     * @return
     */
    public static boolean fileMkdir(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.mkdir();
        } else {
            // A refused call returns false, the same value mkdir gives when the directory was not
            // created.
            return false;
        }
    }

    /**
     * {@link File #mkdirs()}
     * @param targetInstance
     * @return
     */
    public static boolean fileMkdirs(File targetInstance) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.mkdirs();
        } else {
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
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return targetInstance.renameTo(newPath);
        } else {
            // A refused rename returns false and leaves both paths untouched.
            return false;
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
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            FileOutputStream stream = new FileOutputStream(file);
            // The caller does not get the raw stream. It gets whatever CreativeInfoManager.a
            // returns when given the company key, this file's path and the new stream.
            return CreativeInfoManager.a(COMPANY_NAME, file.getPath(), stream);
        } else {
            // A refused open throws FileNotFoundException, the type the real constructor declares.
            // The file is never opened, so it is not created or truncated.
            throw new FileNotFoundException();
        }
    }

    /**
     * 	{@link FileOutputStream #write(byte[], int, int)} method
     *  throws {@link IOException}
     * @param targetInstance
     * @param b
     * @param off
     * @param len
     * @throws IOException 
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] b, int off, int len) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");
        // The gate is checked on every write, not only when the stream is opened. If
        // isFilesEnabled later returns false, a stream that opened successfully starts throwing
        // IOException.
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            targetInstance.write(b,  off, len);
        } else {
            throw new IOException();
        }
    }

    /**
     * {@link FileOutputStream #write(byte[])} method
     * throws {@link IOException}
     * @param targetInstance
     * @param b
     * @throws IOException 
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] b) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            targetInstance.write(b);
        } else {
            throw new IOException();
        }
    }

    /**
     * {@link FileOutputStream #write(int)} method
     * throws {@link IOException}
     * @param targetInstance
     * @param oneByte
     * @throws IOException 
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, int oneByte) throws IOException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;I)V");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            // Only the low 8 bits of oneByte are written, as FileOutputStream.write(int) defines;
            // for example, 0x1FF writes the byte 0xFF.
            targetInstance.write(oneByte);
        } else {
            throw new IOException();
        }
    }

	/**
	 * {@link FileInputStream} contructor
	 * throws {@link FileNotFoundException}
	 * @param file
	 * @return
	 */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
            return new FileInputStream(file);
        } else {
            throw new FileNotFoundException();
        }
    }

	/**
	 * {@link FileInputStream} contructor
	 * @param fdObj
	 * @return
	 */
    public static FileInputStream fileInputStreamCtor(FileDescriptor fdObj) {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileInputStreamCtor(Ljava/io/FileDescriptor;)Ljava/io/FileInputStream;");
        // This overload opens the stream without calling FilesBridge, so it is the one wrapper
        // here whose result does not depend on the company key.
        return new FileInputStream(fdObj);
    }

	/**
	 * {@link FileInputStream} read method
	 * throws {@link IOException}
	 * @param targetInstance
	 * @param b
	 * @param byteOffset
	 * @param byteCount
	 * @return
	 * @throws IOException
	 */
	public static int fileInputStreamRead(FileInputStream targetInstance, byte[] b, int byteOffset, int byteCount) throws IOException {
		Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[BII)I");
		if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
			// The result comes straight from FileInputStream.read: the number of bytes read into b
			// starting at byteOffset, at most byteCount, or -1 at end of stream.
			return targetInstance.read(b, byteOffset, byteCount);
		} else {
			// A refused read throws instead of returning -1, so the caller cannot mistake a
			// refusal for end of file.
			throw new IOException();
		}
    }

	/**
	 * {@link RandomAccessFile} constructor
	 * throws {@link FileNotFoundException}
	 * @param fileName
	 * @param mode
	 * @return
	 */
	public static RandomAccessFile randomAccessFileCtor(String fileName, String mode) throws FileNotFoundException {
		Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ExoPlayerFilesBridge;->randomAccessFileCtor(Ljava/lang/String;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
		if (FilesBridge.isFilesEnabled(COMPANY_NAME)) {
			// mode is passed through unchanged, for example "r" or "rw".
			return new RandomAccessFile(fileName, mode);
		} else {
			// A refused call throws before any file is opened, so a refused "rw" call never
			// creates the file.
			throw new FileNotFoundException();
		}
	}
}
