/*
 * Builds and opens a sort chooser for a gallery, anchored to a view. It adds one menu item per
 * GallerySort.sortChoices(galleryType), colors the current sort differently, and forwards a
 * clicked item's id to the activity.
 */
package com.fenbelio.mobile.gallery.grid;

import android.content.res.Resources;
import android.support.v7.widget.al;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.tags.picker.GalleryType;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.Truss;

import java.util.List;

class GallerySortPopup {

    public static void show(final GalleryGridActivity activity, View anchor,
                     final GalleryType galleryType, final GallerySort currentGallerySort) {
        al popup = new android.support.v7.widget.al(anchor.getContext(), anchor);
        buildPopupMenu(popup, galleryType, currentGallerySort);
        // The item id is the GallerySort id set in addPopupMenuItem; the type and current sort
        // passed on are the ones captured when the popup was built.
        popup.a(new android.support.v7.widget.al.b_2() {
            public boolean onMenuItemClick(MenuItem item) {
                activity.onGallerySortSelected(item.getItemId(), galleryType, currentGallerySort);
                return true;
            }
        });
        popup.c();
    }

    private static void buildPopupMenu(al popup, GalleryType galleryType, GallerySort currentGallerySort) {
        List<GallerySort> gallerySorts = GallerySort.sortChoices(galleryType);
        // When ListUtils.isEmpty reports the choices empty, the menu gets no items.
        if (!ListUtils.isEmpty(gallerySorts)) {
            Menu menu = popup.a();
            for (GallerySort gallerySort : gallerySorts) {
                addPopupMenuItem(menu, gallerySort, currentGallerySort);
            }
        }
    }

    private static void addPopupMenuItem(Menu menu, GallerySort gallerySort, GallerySort currentGallerySort) {
        Resources res = ImgurApplication.getAppContext().getResources();

        int foregroundColor = res.getColor(R.color.popup_text_selected);
        int backgroundColor = res.getColor(R.color.popup_text_unselected);

        // The span covers the whole label. The sort equal by == to currentGallerySort gets
        // popup_text_selected, and every other sort gets popup_text_unselected.
        CharSequence title = new Truss()
                .pushSpan(new ForegroundColorSpan(gallerySort == currentGallerySort ? foregroundColor : backgroundColor))
                .append(res.getString(gallerySort.getLabelRes()))
                .build();

        // Item id and order come from the GallerySort, so menu position follows getOrder rather
        // than list order.
        menu.add(Menu.NONE, gallerySort.getId(), gallerySort.getOrder(), title);
    }

}
