/*
 * Stores the video edits for one upload (trim range, sound flag, width and height) in the
 * upload_video_modifications table. The row is linked to an upload item by an id, and the unique
 * constraint on that id allows at most one row per item.
 */
package com.fenbelio.mobile.creation.upload;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import io.reactivex.functions.Function;

@Table(id = "_id", name = UploadVideoModificationModel.TABLE_NAME)
public class UploadVideoModificationModel extends Model {

    public static final Function<Cursor, UploadVideoModificationModel> MAPPER = cursor -> {
        UploadVideoModificationModel vm = new UploadVideoModificationModel();

        vm.loadFromCursor(cursor);

        return vm;
    };


    // this is the name of the table for this schema
    public static final String TABLE_NAME = "upload_video_modifications";


    public static final String VIDEO_WIDTH = "video_width";
    public static final String VIDEO_HEIGHT = "video_height";
    public static final String TRIM_START = "trim_start";
    public static final String TRIM_END = "trim_end";
    public static final String SOUND_ENABLED = "sound_enabled";
    public static final String UPLOAD_ITEM_ID = "upload_item_id";

    @Column(name = UPLOAD_ITEM_ID, unique = true) public int uploadItemId;
    /**
     * Both trim points start at -1, which the two checks below treat as unset.
     */
    @Column(name = TRIM_START) public long trimStart = -1;
    @Column(name = TRIM_END) public long trimEnd = -1;
    @Column(name = SOUND_ENABLED) public boolean soundEnabled = false;
    @Column(name = VIDEO_WIDTH) public int width = 0;
    @Column(name = VIDEO_HEIGHT) public int height = 0;

    /**
     * Returns true once both trim points are 0 or more, even when the end does not come after the
     * start.
     */
    public boolean hasValues() {
        return trimStart >= 0 && trimEnd >= 0;
    }

    /**
     * This check is stricter than hasValues. For example, start 0 and end 5000 passes, while start
     * 5000 and end 5000, or start -1, fails; end above start together with start of at least 0
     * also makes end non-negative.
     */
    public boolean isValid() {
        return trimEnd > trimStart && trimStart >= 0;
    }
}
