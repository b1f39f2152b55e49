package com.fenbelio.mobile.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbelio.mobile.common.ui.tags.picker.TagPickerAdapter;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerItemViewModel;

import java.util.regex.Pattern;

/**
 * Tag name helpers.
 */
public final class TagUtils {

    /**
     * A tag written in text: '#' and a name of letters, digits and '_' that holds at least one
     * letter or '_' ("#12" stays an image number), not glued to a word before it.
     */
    public static final Pattern HASHTAG_PATTERN_READ = Pattern.compile("(?<![A-Za-z0-9_#])#[A-Za-z0-9_]*[A-Za-z_][A-Za-z0-9_]*");

    private TagUtils() {}

    /**
     * @return the tag name without its leading '#', if it has one ("#cats" gives "cats"); null
     * stays null
     */
    public static String removeHashIfPresent(String tagName) {
        if (tagName != null && tagName.startsWith("#")) {
            return tagName.substring(1);
        }
        return tagName;
    }

    /**
     * @return the tag name that a typed hashtag stands for: without its '#' and the characters that
     * a tag name can't hold ("#cats!" gives "cats")
     */
    public static String formatHashtagToTagName(String hashtag) {
        return removeHashIfPresent(hashtag).replaceAll("[^A-Za-z0-9_]", "");
    }

    /**
     * The tag picker's grid: two columns, where a section header and an item that spans all
     * columns (the featured one) take a whole row.
     */
    public static GridLayoutManager getTagPickerLayoutManager(final TagPickerAdapter adapter, Context context) {
        final int columns = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = adapter.getItem(position);
                boolean wholeRow = !(item instanceof TagPickerItemViewModel) || ((TagPickerItemViewModel) item).isSpanAllColumns();
                return wholeRow ? columns : 1;
            }
        });
        return layoutManager;
    }
}
