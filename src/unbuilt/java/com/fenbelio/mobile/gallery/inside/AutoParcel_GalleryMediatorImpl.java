/*
 * Immutable, parcelable value form of GalleryMediatorImpl that holds a non-null gallery type and
 * sort. The public constructor rejects nulls, and the Parcel constructor reads both values back in
 * the order writeToParcel writes them. equals, hashCode and toString depend on these two fields
 * alone. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.fenbelio.mobile.gallery.inside;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.gallery.GallerySort;

final class AutoParcel_GalleryMediatorImpl extends GalleryMediatorImpl {

  public static final Parcelable.Creator<AutoParcel_GalleryMediatorImpl> CREATOR
      = new Parcelable.Creator<AutoParcel_GalleryMediatorImpl>() {
    @Override
    public AutoParcel_GalleryMediatorImpl createFromParcel(Parcel in) {
      return new AutoParcel_GalleryMediatorImpl(in);
    }

    @Override
    public AutoParcel_GalleryMediatorImpl[] newArray(int size) {
      return new AutoParcel_GalleryMediatorImpl[size];
    }
  };
  /**
   * Class loader handed to readValue when the two fields are read back.
   */
  private static final ClassLoader CL = AutoParcel_GalleryMediatorImpl.class.getClassLoader();
  private final GalleryType galleryType;
  private final GallerySort gallerySort;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any GalleryMediatorImpl, compared through its accessors rather than
    // by its concrete class.
    if (o instanceof GalleryMediatorImpl) {
      GalleryMediatorImpl that = (GalleryMediatorImpl) o;
      return (this.galleryType.equals(that.galleryType()))
           && (this.gallerySort.equals(that.gallerySort()));
    }
    return false;
  }

  @Override
  public GallerySort gallerySort() {
    return gallerySort;
  }

  @Override
  public GalleryType galleryType() {
    return galleryType;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes using the multiplier 1000003 in int arithmetic that wraps; with
    // both field hashes 0, the result is 1000003 * 1000003 wrapped to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= galleryType.hashCode();
    h *= 1000003;
    h ^= gallerySort.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "GalleryMediatorImpl{"
        + "galleryType=" + galleryType + ", "
        + "gallerySort=" + gallerySort
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in the Parcel constructor.
    dest.writeValue(galleryType);
    dest.writeValue(gallerySort);
  }

  AutoParcel_GalleryMediatorImpl(
      GalleryType galleryType,
      GallerySort gallerySort) {
    // Each null field throws, so a Parcel that holds a null value also fails when read.
    if (galleryType == null) {
      throw new NullPointerException("Null galleryType");
    }
    this.galleryType = galleryType;
    if (gallerySort == null) {
      throw new NullPointerException("Null gallerySort");
    }
    this.gallerySort = gallerySort;
  }

  private AutoParcel_GalleryMediatorImpl(Parcel in) {
    this(
        (GalleryType) in.readValue(CL),
        (GallerySort) in.readValue(CL));
  }

}
