/*
 * Adapter that always reports exactly one item and returns the same view for position, item and
 * row, whatever index is asked for.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SingleViewAdapter extends BaseAdapter {

    private final View adapterView;

    public SingleViewAdapter(final View adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(final int position) {
        return adapterView;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // `convertView` is ignored. The single view passed to the constructor is always returned,
        // so it is never inflated again.
        return adapterView;
    }
}
