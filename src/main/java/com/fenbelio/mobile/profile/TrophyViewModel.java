/*
 * An abstract trophy value type with package-private accessors; create returns the Parcelable
 * implementation, which requires a non-null name and image URL.
 */
package com.fenbelio.mobile.profile;

import android.os.Parcelable;

abstract class TrophyViewModel implements Parcelable {
    static TrophyViewModel create(String name, String description, String imageUrl, String dataLink){
        return new AutoParcel_TrophyViewModel(name, description, imageUrl, dataLink);
    }

    abstract String name();
    abstract String description();
    abstract String imageUrl();
    abstract String dataLink();
}
