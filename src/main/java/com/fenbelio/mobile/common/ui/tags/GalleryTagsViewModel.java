/*
 * Holds a list of TagItem values and writes it to, and reads it back from, a Parcel. That lets it
 * travel in a Bundle or an Intent. The list constructor copies its argument, while getTagItems and
 * setTagItems pass the list itself through.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.model.TagItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryTagsViewModel implements Parcelable {
  private List<TagItem> tagItems;

  public GalleryTagsViewModel(List<TagItem> tagItems) {
    this.tagItems = new ArrayList<>(tagItems);
  }

  public GalleryTagsViewModel() {
    this.tagItems = new ArrayList<>();
  }

  public List<TagItem> getTagItems() {
    return tagItems;
  }

  public void setTagItems(List<TagItem> tagItems) {
    this.tagItems = tagItems;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.tagItems);
  }

  /**
   * Reads the list in the same order writeToParcel wrote it. TagItem's class loader lets the list
   * elements be unparceled.
   */
  public GalleryTagsViewModel(Parcel in) {
    this.tagItems = new ArrayList<>();
    in.readList(this.tagItems, TagItem.class.getClassLoader());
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
