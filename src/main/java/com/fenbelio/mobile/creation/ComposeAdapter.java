/*
 * Fills the list rows for queued upload items. Each row shows a thumbnail loaded with Glide and
 * either an empty-state container or the item's title and description. Views are reused through a
 * holder stored in the view's tag, and the thumbnail remembers its last loaded Uri in another tag,
 * so a recycled row only reloads when its item changes. A missing title or description falls back
 * to an italic placeholder string in a lighter colour.
 */
package com.fenbelio.mobile.creation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.UnitUtils;

public class ComposeAdapter extends ArrayAdapter<UploadItemModel> {
    private final LayoutInflater mInflater;
    private final Resources mResources;

    /**
     * The resource id goes to ArrayAdapter, but getView always inflates list_item_compose itself.
     */
    public ComposeAdapter(Context context, int resource) {
        super(context, resource);
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mResources = context.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new views are inflated and given a holder; recycled views keep theirs.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_compose, parent, false);
            convertView.setTag(R.id.viewholder_tag, new ComposeItemViewHolder(this, convertView));
        }

        ComposeItemViewHolder viewHolder = (ComposeItemViewHolder) convertView.getTag(R.id.viewholder_tag);
        UploadItemModel imageEntry = getItem(position);

        String oldLocalUri = (String) viewHolder.thumbnail.getTag(R.id.glide_loaded_image_uri);
        // An empty tag means nothing has been loaded into this view yet; a different Uri means the
        // view was recycled for another item.
        if (TextUtils.isEmpty(oldLocalUri) || !oldLocalUri.equals(imageEntry.localUri)) {
            // only reload the thumbnail when the image uri has changed
            Glide.with(convertView.getContext())
                    .load(imageEntry.localUri)
                    .centerCrop()
                    .into(viewHolder.thumbnail);
            viewHolder.thumbnail.setTag(R.id.glide_loaded_image_uri, imageEntry.localUri);
        }

        // if the image entry has neither a title nor a description
        if (TextUtils.isEmpty(imageEntry.title) && TextUtils.isEmpty(imageEntry.description)) {
            // With nothing to show, only the empty-state container is visible.
            viewHolder.emptyContainer.setVisibility(View.VISIBLE);
            viewHolder.titleDescriptionContainer.setVisibility(View.GONE);
        }
        else {
            viewHolder.emptyContainer.setVisibility(View.GONE);
            viewHolder.titleDescriptionContainer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(imageEntry.title)) {
                // A real title is drawn in black50 with a NORMAL span; the placeholder branch uses
                // black30 and ITALIC. Both set colour and span on every bind, so a recycled row
                // never keeps the other branch's look.
                viewHolder.title.setTextColor(mResources.getColor(R.color.black50));
                SpannableString text = new SpannableString(imageEntry.title);
                text.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), 0);
                viewHolder.title.setText(text);
            }
            else {
                viewHolder.title.setTextColor(mResources.getColor(R.color.black30));
                SpannableString text = new SpannableString(mResources.getString(R.string.optional_title));
                text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
                viewHolder.title.setText(text);
            }

            if (!TextUtils.isEmpty(imageEntry.description)) {
                viewHolder.description.setTextColor(mResources.getColor(R.color.black50));
                SpannableString text = new SpannableString(imageEntry.description);
                text.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), 0);
                viewHolder.description.setText(text);
            }
            else {
                viewHolder.description.setTextColor(mResources.getColor(R.color.black30));
                SpannableString text = new SpannableString(mResources.getString(R.string.optional_description));
                text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
                viewHolder.description.setText(text);
            }
        }

        // Sets the row's view id from the item id, narrowed from long to int through
        // safeLongToInt.
        convertView.setId(UnitUtils.safeLongToInt(imageEntry.getId()));
        return convertView;
    }

    /**
     * Looks up child views once per inflated row; title and description are searched inside the
     * title-and-description container.
     */
    class ComposeItemViewHolder {
        final ComposeAdapter adapter;

        ImageView thumbnail;
        LinearLayout emptyContainer;
        LinearLayout titleDescriptionContainer;
        TextView title;
        TextView description;

        public ComposeItemViewHolder(ComposeAdapter adapter,
                                     View view) {
            this.adapter = adapter;
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            emptyContainer = (LinearLayout) view.findViewById(R.id.no_title_description_container);
            titleDescriptionContainer = (LinearLayout) view.findViewById(R.id.has_title_description_container);
            title = (TextView) titleDescriptionContainer.findViewById(R.id.title);
            description = (TextView) titleDescriptionContainer.findViewById(R.id.description);
        }
    }
}
