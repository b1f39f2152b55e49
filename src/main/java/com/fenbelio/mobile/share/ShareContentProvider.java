package com.fenbelio.mobile.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.fenbelio.mobile.util.MimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands the app's own files (the widget's cached images, a saved image) to other apps, such as the
 * launcher that shows the widget or a share target, read-only, under content URIs.
 */
public class ShareContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.fenbelio.mobile.share.sharecontentprovider";

    public static Uri constructUri(String path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(path).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(uri.getPath());
        if (!isShared(file)) {
            throw new FileNotFoundException(uri.getPath());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Only files inside the widget's image cache (its external or internal store: the external cache
     * folder or the files folder) or the public Pictures folder that saved images go to are handed
     * out; any other path is refused. The folders come from the provider's own context, as the
     * provider can be asked before the Application has started.
     */
    private boolean isShared(File file) {
        try {
            String path = file.getCanonicalPath();
            for (File dir : new File[]{getContext().getExternalCacheDir(), getContext().getFilesDir(),
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}) {
                if (dir != null && path.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A path that cannot be resolved is refused.
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return MimeUtils.guessMimeType(uri.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(uri.getPath());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        if (isShared(file) && file.exists()) {
            cursor.addRow(new Object[]{file.getName(), file.length()});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
