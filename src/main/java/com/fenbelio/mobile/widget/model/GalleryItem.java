/*
 * Holds one gallery post's id, title, link and comments link, plus a set of URLs, and moves them
 * between three forms. fromJSONObject reads the post's fields from JSON, the SharedPreferences
 * methods keep the four post fields under keys that end in the widget id, and the package methods
 * carry all five fields.
 */
package com.fenbelio.mobile.widget.model;

import android.content.SharedPreferences;

import com.fenbelio.mobile.util.packageable.PackageInputStream;
import com.fenbelio.mobile.util.packageable.PackageOutputStream;
import com.fenbelio.mobile.util.packageable.Packageable;

import org.json.JSONObject;

import java.io.IOException;

/**
 * One gallery post as the home-screen widget keeps it: read from the gallery listing's JSON,
 * written to the widget's cache files as a package, and stored per widget id as its current item.
 */
public class GalleryItem implements Packageable {

    private String id;
    private String title;
    private String link;
    private String reddit_comments;
    /**
     * Only the package form carries these; items built from JSON or preferences hold null until
     * setNextUrls.
     */
    private String[] nextUrls;

    public static GalleryItem fromJSONObject(JSONObject json) {
        GalleryItem item = new GalleryItem();
        item.id = json.optString("id", null);
        item.title = json.optString("title", null);
        item.link = json.optString("link", null);
        // On Android, optString turns a JSON null into the text "null", so a null here is caught
        // with isNull first.
        item.reddit_comments = json.isNull("reddit_comments") ? null : json.optString("reddit_comments", null);
        return item;
    }

    /**
     * The item stored for the widget; an item with no fields when none is stored.
     */
    public static GalleryItem fromSharedPreferences(SharedPreferences prefs, int appWidgetId) {
        GalleryItem item = new GalleryItem();
        item.id = prefs.getString(key("id", appWidgetId), null);
        item.title = prefs.getString(key("title", appWidgetId), null);
        item.link = prefs.getString(key("link", appWidgetId), null);
        item.reddit_comments = prefs.getString(key("reddit_comments", appWidgetId), null);
        return item;
    }

    /**
     * Takes an editor so the caller can batch these removals with its own edits and commit them
     * itself.
     */
    public static void removeFromSharedPreferences(SharedPreferences.Editor editor, int appWidgetId) {
        for (String name : new String[]{"id", "title", "link", "reddit_comments"}) {
            editor.remove(key(name, appWidgetId));
        }
    }

    public void saveInSharedPreferences(SharedPreferences prefs, int appWidgetId) {
        // A null field is passed to putString as null, which SharedPreferences takes as removing
        // the key, so reading back gives null again.
        prefs.edit()
                .putString(key("id", appWidgetId), id)
                .putString(key("title", appWidgetId), title)
                .putString(key("link", appWidgetId), link)
                .putString(key("reddit_comments", appWidgetId), reddit_comments)
                .apply();
    }

    private static String key(String name, int appWidgetId) {
        // For widget 12 and name "title" this gives gallery_item_title_12, so each widget's item
        // is kept apart in the same preferences.
        return "gallery_item_" + name + "_" + appWidgetId;
    }

    @Override
    public void readFromPackage(PackageInputStream stream) throws IOException {
        // Read in the order writeToPackage writes; changing one order without the other breaks
        // reading of packages already written.
        id = stream.readString();
        title = stream.readString();
        link = stream.readString();
        reddit_comments = stream.readString();
        nextUrls = stream.readStringArray();
    }

    @Override
    public void writeToPackage(PackageOutputStream stream) throws IOException {
        stream.writeString(id);
        stream.writeString(title);
        stream.writeString(link);
        stream.writeString(reddit_comments);
        stream.writeStringArray(nextUrls);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getReddit_comments() {
        return reddit_comments;
    }

    public String[] getNextUrls() {
        return nextUrls;
    }

    public void setNextUrls(String[] nextUrls) {
        this.nextUrls = nextUrls;
    }
}
