/*
 * Bottom sheet that lets the user pick a gallery type and sort order from six text options,
 * highlights the current pair, and reports a tap to an OnSortSelected listener before closing
 * itself. The state lives in the type and sort fields. A key built from the gallery name plus the
 * sort name maps each pair to one option view. Both setGalleryOptions and a tap move the highlight
 * through updateUi, which takes a view id.
 */
package com.fenbelio.mobile.feed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GallerySortDialog extends BottomSheetDialog {
    /**
     * The defaults give MOST_VIRAL with POPULAR, which init() highlights through the mv_popular
     * option until setGalleryOptions changes them.
     */
    private GallerySort sort = GallerySort.POPULAR;
    private GalleryType type = GalleryType.MOST_VIRAL;

    private OnSortSelected sortListener;
    /**
     * Each key joins the gallery name and the sort enum name, such as MOST_VIRAL's name followed
     * by "POPULAR", and each value is the id of the option view for that pair.
     */
    private Map<String, Integer> sortTypeMap = new HashMap<>();
    /**
     * Filled from the map's values, so the list follows HashMap iteration order rather than the
     * layout order; no code here depends on that order.
     */
    private ArrayList<AppCompatTextView> sortOptions = new ArrayList<>();

    public GallerySortDialog(Context context) {
        super(context);
        init();
    }

    protected GallerySortDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.view_gallery_sort_dialog);
        sortTypeMap.put(GalleryType.MOST_VIRAL.getGalleryName() + GallerySort.POPULAR.name(), R.id.mv_popular);
        sortTypeMap.put(GalleryType.MOST_VIRAL.getGalleryName() + GallerySort.RANDOM.name(), R.id.mv_random);
        sortTypeMap.put(GalleryType.MOST_VIRAL.getGalleryName() + GallerySort.NEWEST.name(), R.id.mv_newest);

        sortTypeMap.put(GalleryType.USER_SUB.getGalleryName() + GallerySort.POPULAR.name(), R.id.us_popular);
        sortTypeMap.put(GalleryType.USER_SUB.getGalleryName() + GallerySort.RISING.name(), R.id.us_rising);
        sortTypeMap.put(GalleryType.USER_SUB.getGalleryName() + GallerySort.NEWEST.name(), R.id.us_newest);


        // This runs after setContentView, because findViewById can only find the option views once
        // the layout is inflated.
        for (Map.Entry<String, Integer> entry : sortTypeMap.entrySet()) {
            sortOptions.add((AppCompatTextView) findViewById(entry.getValue()));
        }

        View.OnClickListener clickListener = sortClickListener();

        for (AppCompatTextView sortOption : sortOptions) {
            sortOption.setOnClickListener(clickListener);
        }

        // Highlights the default pair right away so the sheet never opens with no option marked.
        updateUi(getLayoutFromSort(type, sort));
    }

    /**
     * The highlight updates at once, but the listener is not called; only a tap reports a
     * selection.
     */
    public void setGalleryOptions(GalleryType type, GallerySort sort) {
        this.type = type;
        this.sort = sort;
        updateUi(getLayoutFromSort(type, sort));
    }

    public void setOnSortSelected(OnSortSelected sortListener) {
        this.sortListener = sortListener;
    }

    private int getLayoutFromSort(GalleryType galleryType, GallerySort sortType) {
        // Only the six pairs put in init() have entries. Any other pair, such as USER_SUB with
        // RANDOM, returns 0, which updateUi ignores.
        Integer layoutId = sortTypeMap.get(galleryType.getGalleryName() + sortType.name());
        return layoutId != null ? layoutId : 0;
    }

    private View.OnClickListener sortClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option loses its click listener first, so a second tap during the 300 ms
                // before dismissal cannot report another selection.
                for (AppCompatTextView sortOption : sortOptions) {
                    sortOption.setOnClickListener(null);
                }
                switch (view.getId()) {
                    case R.id.mv_popular:
                        type = GalleryType.MOST_VIRAL;
                        sort = GallerySort.POPULAR;
                        break;
                    case R.id.mv_newest:
                        type = GalleryType.MOST_VIRAL;
                        sort = GallerySort.NEWEST;
                        break;
                    case R.id.mv_random:
                        type = GalleryType.MOST_VIRAL;
                        sort = GallerySort.RANDOM;
                        break;
                    case R.id.us_popular:
                        type = GalleryType.USER_SUB;
                        sort = GallerySort.POPULAR;
                        break;
                    case R.id.us_rising:
                        type = GalleryType.USER_SUB;
                        sort = GallerySort.RISING;
                        break;
                    case R.id.us_newest:
                        type = GalleryType.USER_SUB;
                        sort = GallerySort.NEWEST;
                        break;
                    // An id outside the six options falls back to the same pair as the field
                    // defaults.
                    default:
                        type = GalleryType.MOST_VIRAL;
                        sort = GallerySort.POPULAR;
                }
                // The tapped view's own id is passed, so the highlight does not need the map
                // lookup.
                updateUi(view.getId());
                if (sortListener != null) {
                    sortListener.sortSelected(type, sort);
                }
                // The sheet closes 300 ms after the tap, which leaves the new highlight on screen
                // for a moment first.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GallerySortDialog.this.dismiss();
                    }
                }, 300);
            }
        };
    }

    /**
     * Ids of 0 or below are ignored, so a pair with no map entry leaves the current highlight as
     * it was.
     */
    public void updateUi(int selectedId) {
        if (selectedId > 0) {
            for (AppCompatTextView sortOption : sortOptions) {
                if (sortOption.getId() == selectedId) {
                    sortOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selected_item_dot, 0, 0, 0);
                    sortOption.setTypeface(null, Typeface.BOLD);
                    sortOption.setSelected(true);
                    sortOption.setPadding(0, 0, 0, 0); // reset padding to zero since drawablePadding will define spacing
                } else {
                    sortOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    sortOption.setTypeface(null, Typeface.NORMAL);
                    sortOption.setSelected(false);
                    // Unselected options have no dot drawable, so a 10 dp left inset keeps their
                    // text roughly where the text of the selected option sits after its dot.
                    sortOption.setPadding(Math.round(UnitUtils.dpToPx(10)), 0, 0, 0);
                }
            }
        }
    }


    /**
     * Called on each tap with the pair just chosen, before the sheet is dismissed.
     */
    public interface OnSortSelected {
        void sortSelected(GalleryType type, GallerySort sort);
    }
}
