/*
 * Holds the tags chosen for a post, up to MAX_TAGS, with a stable view id per tag name that
 * TagsViewHolder applies to its tag views. tagsList is the current selection. tagIdMap and
 * tagCache keep every tag added since the last clearTags, so a removed tag keeps its id and can
 * still be found by name or id while its view is being hidden. The view holder also stores the tag
 * layout's child position map here between binds. Parceling keeps only the current tags with their
 * ids.
 */
package com.fenbelio.mobile.creation.preview;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A viewModel for {@link com.fenbelio.mobile.creation.preview.TagsViewHolder} instances.
 */

public class PostTagsViewModel implements Parcelable {

    /**
     * addTag silently ignores new tags once this many are present.
     */
    public static final int MAX_TAGS = 5;
    private List<PostGridItem> tagsList;
    private Map<String, Integer> tagIdMap;
    /**
     * Grows with each newly named tag. removeTag and removeTagAtPosition leave it and tagIdMap
     * alone; only clearTags empties them.
     */
    private List<PostGridItem> tagCache;
    /**
     * Not written to the parcel and not reset by clearTags.
     */
    private Map<Integer, Point> cachedChildMap;
    private boolean isEnabled;

    public static final Creator<PostTagsViewModel> CREATOR = new Creator<PostTagsViewModel>() {
        @Override
        public PostTagsViewModel createFromParcel(Parcel source) {
            return new PostTagsViewModel(source);
        }

        @Override
        public PostTagsViewModel[] newArray(int size) {
            return new PostTagsViewModel[size];
        }
    };

    public PostTagsViewModel() {
        this.tagsList = new ArrayList<>();
        this.tagIdMap = new HashMap<>();
        this.tagCache = new ArrayList<>();
        this.isEnabled = true;
    }

    /**
     * Reads the count, then tag and id pairs in the order writeToParcel wrote them; the id map and
     * the cache are rebuilt from the current tags only.
     */
    protected PostTagsViewModel(Parcel in) {
        tagsList = new ArrayList<>();
        tagIdMap = new HashMap<>();
        tagCache = new ArrayList<>();
        isEnabled = true;
        int numTags = in.readInt();
        for (int i = 0; i < numTags; i++) {
            PostGridItem postGridItem = in.readParcelable(PostGridItem.class.getClassLoader());
            tagsList.add(postGridItem);
            int tagId = in.readInt();
            tagIdMap.put(postGridItem.getName(), tagId);
            tagCache.add(postGridItem);
        }
    }

    public static String getDisplayName(PostGridItem postGridItem) {
        return TextUtils.isEmpty(postGridItem.getDisplayName())
                ? postGridItem.getName()
                : postGridItem.getDisplayName();
    }

    /**
     * Duplicates are checked case-insensitively, but tagIdMap keys are case-sensitive. Re-adding a
     * removed "cats" reuses its old id, while adding it as "Cats" gets a fresh id and a second
     * cache entry.
     */
    public void addTag(PostGridItem postGridItem) {
        if (tagsList.size() < MAX_TAGS) {
            boolean valid = true;
            for (PostGridItem p : tagsList) {
                if (p.getName().equalsIgnoreCase(postGridItem.getName())) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                tagsList.add(postGridItem);
                if (!tagIdMap.containsKey(postGridItem.getName())) {
                    tagIdMap.put(postGridItem.getName(), ViewUtils.generateViewId());
                    tagCache.add(postGridItem);
                }
            }
        }
    }

    public void cacheChildMap(Map<Integer, Point> childMap) {
        this.cachedChildMap = childMap;
    }

    public void clearTags() {
        tagsList.clear();
        tagIdMap.clear();
        tagCache.clear();
    }

    public boolean containsTagId(int tagId) {
        return tagIdMap.containsValue(tagId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public Map<Integer, Point> getCachedChildMap() {
        return cachedChildMap;
    }

    /**
     * Linear scan over the id map, and an unknown id gives an empty string. The name lookup also
     * searches the cache, which is how a removed tag's label is recovered.
     */
    public String getDisplayNameById(int tagId) {
        for (Map.Entry<String, Integer> entry : tagIdMap.entrySet()) {
            if (entry.getValue() == tagId) {
                return getDisplayName(getTagByName(entry.getKey()));
            }
        }
        return "";
    }

    public int getNumberOfTags() {
        return tagsList.size();
    }

    public PostGridItem getTag(int position) {
        return tagsList.get(position);
    }

    /**
     * Exact, case-sensitive match on the displayed text among current tags only, so a tag that has
     * already been removed returns null.
     */
    public PostGridItem getTagByDisplayName(String name) {
        for (PostGridItem postGridItem : tagsList) {
            if (getDisplayName(postGridItem).equals(name)) {
                return postGridItem;
            }
        }
        return null;
    }

    /**
     * Case-insensitive; a current tag wins over a cached one of the same name.
     */
    public PostGridItem getTagByName(String name) {
        for (PostGridItem postGridItem : tagsList) {
            if (postGridItem.getName().equalsIgnoreCase(name)) {
                return postGridItem;
            }
        }

        // also search the cache, just in case we've removed it recently
        for (PostGridItem postGridItem : tagCache) {
            if (postGridItem.getName().equalsIgnoreCase(name)) {
                return postGridItem;
            }
        }
        return null;
    }

    /**
     * Looks up the exact name and returns View.NO_ID for a tag that was never added.
     */
    public int getTagId(PostGridItem postGridItem) {
        if (tagIdMap.containsKey(postGridItem.getName())) {
            return tagIdMap.get(postGridItem.getName());
        }
        return View.NO_ID;
    }

    /**
     * Joins the lowercased names with commas: tags Cats and Dogs give "cats,dogs", and no tags
     * gives null rather than an empty string.
     */
    public String getTagsString() {
        if (tagsList.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (PostGridItem postGridItem : tagsList) {
            sb.append(postGridItem.getName().toLowerCase());
            sb.append(",");
        }

        return sb.substring(0, sb.length() - 1);
    }

    public void removeTag(PostGridItem postGridItem) {
        // Resolving by name first makes removal case-insensitive rather than tied to the object
        // passed in; the tag's id stays mapped.
        tagsList.remove(getTagByName(postGridItem.getName()));
    }

    public void removeTagAtPosition(int position) {
        tagsList.remove(position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int numTags = tagsList.size();
        dest.writeInt(numTags);
        for (int i = 0; i < numTags; i++) {
            PostGridItem postGridItem = tagsList.get(i);
            dest.writeParcelable(postGridItem, 0);
            // Unboxing relies on every current tag having a mapped id, which addTag and the parcel
            // constructor both ensure.
            int tagId = tagIdMap.get(postGridItem.getName());
            dest.writeInt(tagId);
        }
    }
}
