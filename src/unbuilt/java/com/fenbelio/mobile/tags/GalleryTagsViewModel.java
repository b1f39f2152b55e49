/*
 * Carries a list of TagItem objects through Android parcels: writeToParcel writes the list with
 * writeList, and the Parcel constructor reads it back into a fresh ArrayList using TagItem's class
 * loader, with CREATOR routing unparcelling through that constructor.
 */
package com.fenbelio.mobile.tags;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.model.TagItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryTagsViewModel implements Parcelable {
    private List<TagItem> tagItems;

    public GalleryTagsViewModel() {
        tagItems = new ArrayList<>();
    }

    public GalleryTagsViewModel(List<TagItem> tagItems) {
        // Copies the given list, so later changes to the caller's list do not reach this model.
        this.tagItems = new ArrayList<>(tagItems);
    }

    public GalleryTagsViewModel(Parcel in) {
        tagItems = new ArrayList<>();
        in.readList(tagItems, TagItem.class.getClassLoader());
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public void setTagItems(List<TagItem> tagItems) {
        // Unlike the list constructor, this keeps the caller's list itself rather than a copy.
        this.tagItems = tagItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(tagItems);
    }

    public static final Creator<GalleryTagsViewModel> CREATOR = new Creator<GalleryTagsViewModel>() {
        @Override
        public GalleryTagsViewModel createFromParcel(Parcel source) {
            return new GalleryTagsViewModel(source);
        }

        @Override
        public GalleryTagsViewModel[] newArray(int size) {
            return new GalleryTagsViewModel[size];
        }
    };
}
