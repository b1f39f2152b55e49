/*
 * Grid adapter for gallery thumbnails. The item count is set with setTotalItems, apart from the
 * paths that arrive one at a time through addItem. Selection is stored by position in
 * mSelectedStatus. itemSelected toggles an entry and animates the change. getView reapplies the
 * stored state without animation whenever a cell is bound or recycled. A selected cell shows its
 * frame with the order number supplied by PhotoGalleryFragment and a dimmed thumbnail.
 */
package com.fenbelio.mobile.creation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoAdapter extends BaseAdapter {

    /**
     * Length of the selection fade, in milliseconds.
     */
    private static final int ANIM_DURATION = 200;
    PhotoGalleryFragment mFragment;
    LayoutInflater mInflater;
    private ArrayList<String> mPaths = new ArrayList<String>();
    /**
     * Only the presence of a key matters: a key means selected. The stored value is always true.
     */
    private HashMap<Integer, Boolean> mSelectedStatus = new HashMap<Integer, Boolean>();
    /**
     * Count reported to the grid. It can exceed mPaths.size(), and getView then skips loading an
     * image.
     */
    private int mTotalItems = 0;

    /**
     * The fragment must already be attached, since its activity supplies the inflater.
     */
    public PhotoAdapter(PhotoGalleryFragment galleryFrag) {
        mInflater = galleryFrag.getActivity().getLayoutInflater();
        mFragment = galleryFrag;
    }

    @Override
    public int getCount() {
        return mTotalItems;
    }

    public void addItem(String path) {
        mPaths.add(path);
    }

    public void setTotalItems(int totalItems) {
        mTotalItems = totalItems;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = mInflater.inflate(R.layout.list_item_gallery_thumbnail, null);
            holder.thumb = (ImageView) convertView.findViewById(R.id.photo_image);
            holder.selectedFrame = convertView.findViewById(R.id.selected_frame);
            holder.selectedText = (TextView) convertView.findViewById(R.id.selected_text);
            // The holder is stored as the tag, both for recycling and so itemSelected can find it
            // from the clicked view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Check if it has been selected before scroll event
        handleSelection(position, holder, false);
        // Paths may not be loaded yet for every counted item
        if (mPaths.size() > position) {
            Glide.with(mFragment)
                    .load("file://" + mPaths.get(position))
                    .centerCrop()
                    .error(R.drawable.placeholdercg_image_failed)
                    .placeholder(2131034139)
                    .dontAnimate()
                    .into(holder.thumb);
        }
        return convertView;
    }

    private void handleSelection(int position, final ViewHolder holder, boolean withAnimation) {
        if (mSelectedStatus.containsKey(position)) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
            holder.selectedText.setText(mFragment.getSelectedOrderNum(position));
            if (!withAnimation) {
                // Pending fades are cancelled so a recycled cell does not finish an animation
                // started for another position.
                holder.thumb.animate().cancel();
                holder.selectedFrame.animate().cancel();
                holder.selectedFrame.setAlpha(1.0f);
                holder.thumb.setAlpha(0.6f);
            } else {
                holder.thumb.animate().alpha(0.6f).setDuration(ANIM_DURATION).start();
                // The frame starts fully transparent so it fades in rather than popping up.
                holder.selectedFrame.setAlpha(0.0f);
                holder.selectedFrame.animate().alpha(1.0f).setDuration(ANIM_DURATION).start();
            }
        } else {
            // Both alphas are reset before hiding, so a later selection starts from a known state.
            holder.thumb.setAlpha(1.0f);
            holder.selectedFrame.setAlpha(1.0f);
            if (!withAnimation) {
                holder.selectedFrame.setVisibility(View.INVISIBLE);
            } else {
                holder.selectedFrame.animate().alpha(0.0f).setDuration(ANIM_DURATION).start();
                // The frame is only hidden once the thumbnail's fade back has finished, so it can
                // fade out visibly first.
                holder.thumb.animate().alpha(1f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        holder.selectedFrame.setVisibility(View.INVISIBLE);
                    }
                }).start();
            }
        }
    }

    /**
     * v must be a cell returned by getView, since its tag is read as the ViewHolder.
     */
    public void itemSelected(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // Toggles the position: a second tap on the same cell removes it from the selection.
        if (mSelectedStatus.containsKey(position)) {
            //Remove this one, no longer selected
            mSelectedStatus.remove(position);
        } else {
            mSelectedStatus.put(position, true);
        }
        handleSelection(position, holder, true);
    }

    public static class ViewHolder {
        ImageView thumb;
        TextView selectedText;
        View selectedFrame;
        final PhotoAdapter adapter;

        public ViewHolder(final PhotoAdapter adap) {
            adapter = adap;
        }
    }
}
