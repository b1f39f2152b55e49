/*
 * Reads rows of the image table into ImageItem objects and builds ContentValues for writing rows
 * back. ActiveAndroid annotations tie each public field to the column named by its matching
 * constant. imageFromCursor loads a cursor row into a throwaway ImageModel through
 * DatabaseUtils.loadFromCursor, then copies the fields onto a new ImageItem. Builder collects
 * column/value pairs keyed by the same constants, so renaming a constant changes both the read and
 * the write side together.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.Processing;
import com.fenbelio.mobile.util.DatabaseUtils;

/**
 * Rows use "_id" as their primary key column, and the table name comes from TABLE_NAME below.
 */
@Table(id = "_id", name = ImageModel.TABLE_NAME)
public class ImageModel extends Model {
    /**
     * Image hash
     */
    public static final String HASH = "hash";
    /**
     * Image timestamp
     */
    public static final String TIMESTAMP = "timestamp";
    /**
     * Image title
     */
    public static final String TITLE = "title";
    /**
     * Image description
     */
    public static final String DESCRIPTION = "description";
    /**
     * Image width
     */
    public static final String WIDTH = "width";
    /**
     * Image height
     */
    public static final String HEIGHT = "height";
    /**
     * Image size
     */
    public static final String SIZE = "size";

    /**
     * Image mp4 size
     */
    public static final String MP4_SIZE = "mp4_size";
    /**
     * Is this image animated?
     */
    public static final String IS_ANIMATED = "is_animated";
    /**
     * Does this image have sound?
     */
    public static final String HAS_SOUND = "has_sound";
    /**
     * Delete hash of the image
     */
    public static final String DELETE_HASH = "delete_hash";
    /**
     * Current processing state of an image
     */
    public static final String PROCESSING = "processing_state";
    /**
     * Url link to image
     */
    public static final String LINK = "link";
    /**
     * Url link to mp4
     */
    public static final String MP4 = "mp4";
    /**
     * Url link to gifv
     */
    public static final String GIFV = "gifv";

    public static final String TABLE_NAME = "image";

    /**
     * Hash is unique with REPLACE on conflict: inserting a second row with an existing hash
     * replaces the old row instead of failing. Hash is therefore the natural key, and
     * imageFromCursor hands it to ImageItem as the id.
     */
    @Column(name = HASH, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String hash;
    @Column(name = TIMESTAMP)
    public long timestamp;
    @Column(name = TITLE)
    public String title;
    @Column(name = DESCRIPTION)
    public String description;
    @Column(name = WIDTH)
    public int width;
    @Column(name = HEIGHT)
    public int height;
    @Column(name = SIZE)
    public long size;
    @Column(name = MP4_SIZE)
    public long mp4Size;
    @Column(name = IS_ANIMATED)
    public boolean isAnimated;
    @Column(name = HAS_SOUND)
    public boolean hasSound;
    @Column(name = DELETE_HASH)
    public String deleteHash;
    /**
     * Held as the bare status string; imageFromCursor only wraps it in a Processing object when it
     * is non-empty.
     */
    @Column(name = PROCESSING)
    public String processingState;
    @Column(name = LINK)
    public String link;
    @Column(name = MP4)
    public String mp4;
    @Column(name = GIFV)
    public String gifv;

    /**
     * The ImageModel built here only holds the loaded column values; callers get a new ImageItem
     * and the model is discarded.
     */
    public static ImageItem imageFromCursor(Cursor cursor) {
        ImageModel image = new ImageModel();
        DatabaseUtils.loadFromCursor(image, cursor);

        ImageItem imageItem = new ImageItem();
        imageItem.setId(image.hash);
        imageItem.setDatetime(image.timestamp);
        imageItem.setTitle(image.title);
        imageItem.setDescription(image.description);
        imageItem.setWidth(image.width);
        imageItem.setHeight(image.height);
        imageItem.setSize(image.size);
        imageItem.setMp4Size(image.mp4Size);
        imageItem.setAnimated(image.isAnimated);
        // The has_sound column feeds the item's audio-enabled flag.
        imageItem.setAudioEnabled(image.hasSound);
        imageItem.setDeletehash(image.deleteHash);
        imageItem.setLink(image.link);
        imageItem.setMp4(image.mp4);
        imageItem.setGifv(image.gifv);
        // A stored status such as "x" becomes a new Processing whose status is "x". Both null and
        // "" give a null processing status, so an empty string never produces an empty Processing.
        if (image.processingState != null && !image.processingState.isEmpty()) {
            Processing processing = new Processing();
            processing.setStatus(image.processingState);
            imageItem.setProcessingStatus(processing);
        } else {
            imageItem.setProcessingStatus(null);
        }
        return imageItem;
    }

    /**
     * Each setter puts one key, so only the columns whose setters were called appear in the
     * result. Calling a setter twice keeps the later value.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public ContentValues build() {
            // Returns the builder's own ContentValues instance, so setter calls made after build()
            // still change what an earlier build() returned.
            return values;
        }

        public Builder deleteHash(String deleteHash) {
            values.put(ImageModel.DELETE_HASH, deleteHash);
            return this;
        }

        public Builder description(String description) {
            values.put(ImageModel.DESCRIPTION, description);
            return this;
        }

        public Builder gifv(String gifv) {
            values.put(ImageModel.GIFV, gifv);
            return this;
        }

        public Builder hasSound(boolean hasSound) {
            values.put(ImageModel.HAS_SOUND, hasSound);
            return this;
        }

        public Builder hash(String hash) {
            values.put(ImageModel.HASH, hash);
            return this;
        }

        public Builder height(int height) {
            values.put(ImageModel.HEIGHT, height);
            return this;
        }

        public Builder isAnimated(boolean isAnimated) {
            values.put(ImageModel.IS_ANIMATED, isAnimated);
            return this;
        }

        public Builder link(String link) {
            values.put(ImageModel.LINK, link);
            return this;
        }

        public Builder mp4(String mp4) {
            values.put(ImageModel.MP4, mp4);
            return this;
        }

        /**
         * Although its parameter is named size, this writes the mp4_size column; the plain size
         * column is set by size().
         */
        public Builder mp4Size(long size) {
            values.put(ImageModel.MP4_SIZE, size);
            return this;
        }

        public Builder processingState(String processingState) {
            values.put(ImageModel.PROCESSING, processingState);
            return this;
        }

        public Builder size(long size) {
            values.put(ImageModel.SIZE, size);
            return this;
        }

        public Builder timestamp(long timestamp) {
            values.put(ImageModel.TIMESTAMP, timestamp);
            return this;
        }

        public Builder title(String title) {
            values.put(ImageModel.TITLE, title);
            return this;
        }

        public Builder width(int width) {
            values.put(ImageModel.WIDTH, width);
            return this;
        }
    }
}
