/*
 * Runs two kinds of background cache maintenance, chosen by the action on the intent that each
 * static sender starts: deleting files older than 36 hours, or placing a .nomedia marker file in
 * each cache directory. Both actions handle the external cache directory first and then the
 * internal one. Each directory is looked up from the application context when the intent is
 * handled. Cleanup walks each directory recursively. The top-level .nomedia marker is kept, but
 * nested directories can lose theirs and are removed once empty.
 */
package com.fenbelio.mobile.cache;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.FilesystemUtils;

import java.io.File;
import java.io.IOException;

public class CacheHelperService extends IntentService {
    private static final String TAG = CacheHelperService.class.getSimpleName();
    
    private static final String ACTION_CREATE_NOMEDIA = "com.fenbelio.mobile.ACTION_CREATE_NOMEDIA";
    /**
     * Age limit for cleanup: 36 hours, which is 129,600,000 ms.
     */
    private static final long MILLIS_OLD = 36L * 60 * 60 * 1000;
    
    public CacheHelperService() {
        super(CacheHelperService.class.getSimpleName());
    }
    
    public static void sendCreateNomediaIntent() {
        Context context = ImgurApplication.getAppContext();
        Intent intent = new Intent(ACTION_CREATE_NOMEDIA, null, context, CacheHelperService.class);
        context.startService(intent);
    }

    public static void sendCleanupIntent() {
        Context context = ImgurApplication.getAppContext();
        // Cleanup is keyed on ACTION_VIEW, which onHandleIntent maps to cleanupOldCacheFiles for
        // both cache directories.
        Intent intent = new Intent(Intent.ACTION_VIEW, null, context, CacheHelperService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is only logged, and an intent with any other action falls through and does
        // nothing.
        if (intent == null) {
            Log.i(TAG, "null Intent");
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            cleanupOldCacheFiles(getFullExternalCacheDir());
            cleanupOldCacheFiles(getFullInternalCacheDir());
        } else if (ACTION_CREATE_NOMEDIA.equals(intent.getAction())) {
            ensureNomediaFile(getFullExternalCacheDir());
            ensureNomediaFile(getFullInternalCacheDir());
        }
    }
    
    /**
     * Can return null when shared storage is unavailable, so both workers check for null before
     * using it.
     */
    private static File getFullExternalCacheDir() {
        return ImgurApplication.getAppContext().getExternalCacheDir();
    }
    
    private static File getFullInternalCacheDir() {
        return ImgurApplication.getAppContext().getCacheDir();
    }
    
    private void cleanupOldCacheFiles(File dir) {
        cleanupOldCacheFiles(dir, false);
    }
    
    /**
     * ignoreNomedia is false only for the top-level call, so that level keeps its .nomedia file
     * and is never deleted itself; each recursive call passes true.
     */
    private void cleanupOldCacheFiles(File dir, boolean ignoreNomedia) {
        if ((dir != null) && dir.isDirectory()) {
            Log.i(TAG, "cleaning up old cache files in " + dir.getPath());
            long now = System.currentTimeMillis();
            boolean empty = true;

            File[] files = dir.listFiles();
            if (files != null) {
                // empty records the state before any deletion, so a subdirectory whose files are
                // all removed in this pass is deleted only on a later pass.
                empty = (files.length == 0);
                for (File file : files) {
                    if (file.isDirectory()) {
                        cleanupOldCacheFiles(file, true);
                    } else {
                        // Math.abs makes a timestamp far in the future count as old too. For
                        // example, a file modified 40 hours ago gives 144,000,000 ms, which is at
                        // or above the limit, so it is deleted.
                        long diff = Math.abs(now - file.lastModified());
                        if (file.exists() && (diff >= MILLIS_OLD)
                                && (ignoreNomedia || !".nomedia".equals(file.getName()))) {
                            Log.i(TAG, "Deleting old cache file: " + file.getPath());
                            FilesystemUtils.deleteFileOrDirectory(file);
                        }
                    }
                }
            }
            
            if (ignoreNomedia && empty) {
                FilesystemUtils.deleteFileOrDirectory(dir);
            }
        }
    }
    
    private void ensureNomediaFile(File dir) {
        if ((dir != null) && dir.isDirectory()) {
            // Existence is checked first; createNewFile still returns false if the file appears
            // between the check and the call, which is only logged.
            File nomedia = new File(dir, ".nomedia");
            if (!nomedia.exists()) {
                try {
                    boolean created = nomedia.createNewFile();
                    if (!created) {
                        Log.i(TAG, "could not create .nomedia file");
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Exception creating .nomedia file", e);
                } 
            }
        }
    }
}
