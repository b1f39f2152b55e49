package com.fenbelio.mobile.start;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host side: ObjectBox unpacks its native library from its jar into the working directory when the
 * store first opens, and rewrites the file in place when its length or date differ. The test JVMs
 * that run side by side in one fresh checkout would each write it while another has it loaded (one
 * crashed in the library). Before the first Application of this JVM, the library is unpacked under
 * a lock shared by those JVMs, whole and with the length and date that ObjectBox checks, so ObjectBox
 * finds it and leaves it. Where the jar holds no library for this machine, nothing is done.
 */
public class ObjectBoxLibraryUnpackedOnce implements TestEnvironmentLifecyclePlugin {
    private static final String LIBRARY = "libobjectbox-jni-linux-x64.so";
    private static boolean done;

    @Override
    public synchronized void onSetupApplicationState() {
        if (done) return;
        done = true;
        URL url = ObjectBoxLibraryUnpackedOnce.class.getResource("/native/" + LIBRARY);
        if (url == null) return;
        File library = new File(LIBRARY);
        try (RandomAccessFile lockFile = new RandomAccessFile(new File("target", "objectbox-jni.lock"), "rw");
             FileLock ignored = lockFile.getChannel().lock()) {
            URLConnection connection = url.openConnection();
            long length = connection.getContentLength();
            long modified = connection.getLastModified();
            if (library.exists() && library.length() == length && library.lastModified() == modified) return;
            File part = new File(LIBRARY.replace(".so", ".part.so"));
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            part.setLastModified(modified);
            Files.move(part.toPath(), library.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception e) {
            throw new IllegalStateException("ObjectBox's native library could not be unpacked", e);
        }
    }
}
