package com.fenbelio.mobile.creation;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Reads image file paths from MediaStore on a background thread. The adapter is told the total
 * before any path is added to it.
 */
class PhotoGalleryFragment$GetThumbnailsDataStringTask extends AsyncTask<Void, String, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        // Columns to return: the file path and the id of each image
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.MediaColumns._ID};

        // Query all images on external storage, newest first
        Cursor cursor = this.fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, // Which columns to return
                null,   // Return all rows
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        try {
            if (cursor != null) {

                // Get the column index of the filepath
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The first pass only counts rows. moveToFirst plus four successful moveToNext
                // calls gives 5. An empty result sets nothing.
                if (cursor.moveToFirst()) {
                    int imageCount = 1;
                    while (cursor.moveToNext()) {
                        imageCount++;
                    }

                    // Cancellation is checked between the counting pass and the filling pass, and
                    // again for every row.
                    if (isCancelled()) {
                        return null;
                    }
                    this.totalItems = imageCount;
                    // A null values array signals that the total count is known
                    publishProgress((String[]) null);
                    // Rewinds the cursor for the second pass after counting.
                    cursor.moveToFirst();

                    do {
                        if (isCancelled()) {
                            return null;
                        }
                        String contentUri = cursor.getString(columnIndex);
                        publishProgress(contentUri);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // cancel working on results if required
        if (!isCancelled()) {
            if (values == null) {
                this.fragment.mPhotoAdapter.setTotalItems(totalItems);
                this.fragment.mPhotoAdapter.notifyDataSetChanged();
            } else {
                this.fragment.mPhotoAdapter.addItem(values[0]);
                this.fragment.mImageUriList.add(Uri.parse("file://" + values[0]));
                // If have all of the visible, update adapter
                if (this.fragment.mImageUriList.size() == this.fragment.mGridView.getLastVisiblePosition()) {
                    this.fragment.mPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // After a cancel, onDestroyView has already cleared the fragment's adapter and views.
        if (!isCancelled()) {
            this.fragment.mPhotoAdapter.notifyDataSetChanged();
        }
    }

    PhotoGalleryFragment$GetThumbnailsDataStringTask(PhotoGalleryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    /**
     * Holds the fragment directly; every callback reaches its adapter and lists through this
     * field.
     */
    final PhotoGalleryFragment fragment;
    /** Row count from the counting pass, handed to the adapter on the UI thread. */
    private volatile int totalItems;
}
