/*
 * Serves a gallery detail view that shows exactly one item, the snack given at construction,
 * optionally tagged with a pack name. Paging is inert: fetching emits an empty list, saving
 * discards its input and the last saved page is always 0. Instances cross component boundaries as
 * a Parcelable, writing the snack then the name and reading them back in that order.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.functions.Consumer;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class SnacksMediator extends GalleryDetailMediator {
    /**
     * Final fields must be assigned in every constructor, so both are set to null here.
     */
    private SnacksMediator() {
        snack = null;
        snackpackName = null;
    }

    public static SnacksMediator create(GalleryItem snack, @Nullable String snackpackName) {
        return new SnacksMediator(snack, snackpackName);
    }

    public SnacksMediator(GalleryItem snack, @Nullable String snackpackName) {
        this.snack = snack;
        this.snackpackName = snackpackName;
    }

    private final GalleryItem snack;
    private final String snackpackName;

    @Override
    public Observable<List<GalleryItem>> fetchItems(int offset) {
        // Emits one empty list for any offset, so nothing beyond the single snack is paged in.
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Consumer<List<GalleryItem>> saveItems(int offset) {
        return integrerY -> { };
    }

    @Override
    public Observable<List<GalleryItem>> initialItems() {
        // Capacity 1, since the list only ever holds the snack.
        final List<GalleryItem> list = new ArrayList<>(1);
        list.add(snack);
        return Observable.just(list);
    }

    @Override
    public Observable<Integer> lastSavedPage() {
        // Dummy value
        return Observable.just(0);
    }

    @Override
    public String getVoteSource(final Context context) {
        // Read from a string resource, so the label follows the context's locale.
        return context.getString(R.string.snacks_source_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeParcelable(snack, flags);
        dest.writeString(snackpackName);
    }

    // Parcelable stuff
    public SnacksMediator(final Parcel in) {
        // GalleryItem's class loader lets the Parcel find and rebuild the item's class.
        snack = in.readParcelable(GalleryItem.class.getClassLoader());
        snackpackName = in.readString();
    }

    public String getSnackpackName() {
        return snackpackName;
    }

    public static final Parcelable.Creator<SnacksMediator> CREATOR = new Parcelable.Creator<SnacksMediator>() {
        public SnacksMediator createFromParcel(Parcel source) {
            return new SnacksMediator(source);
        }

        public SnacksMediator[] newArray(int size) {
            return new SnacksMediator[size];
        }
    };
}
