/*
 * Carries a tag grid's query, display name and sort to the gallery detail screen and survives
 * being passed through a Parcel. The create method normalises the query to start with a hash and
 * sets the three values through the SearchMediatorImpl setters. Parceling writes the superclass
 * state first and then the display name, and the Parcel constructor reads them back in that same
 * order.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.SearchMediatorImpl;
import com.fenbelio.mobile.search.SearchSortType;

public class TagGridMediatorImpl
        extends SearchMediatorImpl
        implements Parcelable {
    private String displayName;

    /**
     * Private Constructor. Use {@link #create}.
     */
    private TagGridMediatorImpl() { }

    /**
     * Constructs the Gallery Detail Mediator for a Tag.
     * @param tagName user input for the tag name
     * @param displayName derived name of tag that is being displayed
     * @param sortType The sort type selected
     * @return a new {@code TagGridMediatorImpl} object.
     */
    public static TagGridMediatorImpl create(
            String tagName,
            String displayName,
            SearchSortType sortType) {

        final TagGridMediatorImpl mediator = new TagGridMediatorImpl();
        // A hash is only added when the name has none anywhere in it. "cats" becomes "#cats",
        // while "#cats" and "a#b" are kept as they are.
        String tagQuery = tagName.contains("#") ? tagName : "#".concat(tagName);
        mediator.setQuery(tagQuery);
        mediator.setDisplayName(displayName);
        mediator.setSortId(sortType.getId());
        return mediator;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getVoteSource(Context context) {
        final String displayName = getDisplayName();
        final SearchSortType sortType = getSortType();

        // Builds the label as tag source, separator, display name, separator, sort name, so the
        // two separators come from the same string resource.
        return context.getString(R.string.tag_source_name)+ context.getString(R.string.colon_separator) + displayName + context.getString(R.string.colon_separator) + sortType.getName();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written first because the Parcel constructor calls
        // super(in) before reading displayName; changing either order would shift the fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.displayName);
    }

    protected TagGridMediatorImpl(Parcel in) {
        super(in);
        this.displayName = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as Parcelable requires.
     */
    public static final Creator<TagGridMediatorImpl> CREATOR = new Creator<TagGridMediatorImpl>() {
        @Override
        public TagGridMediatorImpl createFromParcel(Parcel source) {
            return new TagGridMediatorImpl(source);
        }

        @Override
        public TagGridMediatorImpl[] newArray(int size) {
            return new TagGridMediatorImpl[size];
        }
    };
}
