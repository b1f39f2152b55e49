/*
 * Shows a loading layout as a pager page and posts FabVisibilityEvent(false, true, true) on the
 * shared bus each time it is the page shown to the user, either when its view is created or on a
 * later visibility hint. It is registered with the bus only between onResume and onPause.
 */
package com.fenbelio.mobile.gallery.inside;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.fab.FabVisibilityEvent;
import com.fenbelio.mobile.util.BusProvider;

public class GalleryDetailLoadingFragment extends Fragment {

    public static GalleryDetailLoadingFragment newInstance() {
        return new GalleryDetailLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Handles a page that was already marked visible before its view was created.
        if (getUserVisibleHint()) {
            BusProvider.getInstance().post(new FabVisibilityEvent(false, true, true));
        }
        return inflater.inflate(R.layout.fragment_gallery_detail_loading, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BusProvider.getInstance().post(new FabVisibilityEvent(false, true, true));
        }
    }
}
