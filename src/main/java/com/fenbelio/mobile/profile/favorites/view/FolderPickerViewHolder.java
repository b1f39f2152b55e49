/*
 * Shows one folder row in the picker: the name, a lock icon for private folders, a cover image
 * loaded through Glide, and a create icon for the CREATENEW entry. bind stores the item, and the
 * click listener set once in the constructor reads it when tapped, so a recycled holder reports
 * the item it last bound. presentTooltipOnFolderTitle can show a tooltip under the name.
 */
package com.fenbelio.mobile.profile.favorites.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.FolderShapeTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.util.NetworkUtils;

class FolderPickerViewHolder extends BaseViewHolder<FolderPickerItem> {
    @DrawableRes
    private static final int IDRES_EMPTY_FOLDER =  R.drawable.default_thumbnail;

    public interface Presenter<T extends FolderPickerItem> {
        void onFolderSelected(T model);
    }

    /**
     * Replaced on every bind; the click listener reads it at click time.
     */
    private FolderPickerItem model;

    private AppCompatImageView newFolderCoverView;
    private ImageView folderCoverImageView;
    private TextView folderTitleTextView;
    private final Presenter presenter;

    public FolderPickerViewHolder(View itemView, Presenter presenter) {
        super(itemView);

        folderCoverImageView = (ImageView) itemView.findViewById(R.id.iv_folder_cover_image);
        folderTitleTextView = (TextView) itemView.findViewById(R.id.tv_folder_label);
        newFolderCoverView = (AppCompatImageView) itemView.findViewById(R.id.iv_folder_cover_create_icon);


        this.presenter = presenter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item bound at the time of the click, not the one bound when the
                // listener was created.
                presenter.onFolderSelected(model);
            }
        });
    }

    @Override
    public void bind(FolderPickerItem model) {
        this.model = model;
        folderTitleTextView.setText(model.getName());
        if (model.getViewType() == FolderPickerItem.ViewType.CREATENEW) {
            newFolderCoverView.setVisibility(View.VISIBLE);
        }
        setPrivateIndicator(model);
        setFolderImage(model);
    }

    private void setFolderImage(FolderPickerItem folder) {
        Context context = itemView.getContext();
        String thumbHash = folder.getCoverHash();
        String thumbUrl = null;
        // A null or empty hash leaves thumbUrl null, so the default thumbnail loads instead; the
        // create-new placeholder takes this path with its empty hash.
        if (!TextUtils.isEmpty(thumbHash)) {
            // The URL is chosen from the image view's maximum width and the current network class.
            thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(thumbHash, folderCoverImageView.getMaxWidth(),
                    1f, NetworkUtils.getNetworkClass(context));
        }

        // Glide loads either the URL string or the drawable resource into the same view, and the
        // folder shape transformation applies to both. Loading into the view replaces any earlier
        // request for it when the row is recycled.
        Glide.with(context)
                .load(thumbUrl != null ? thumbUrl : IDRES_EMPTY_FOLDER)
                .apply(new RequestOptions()
                        .transform(new FolderShapeTransformation()))
                .into(folderCoverImageView);
    }

    private void setPrivateIndicator(FolderPickerItem folder) {
        if (folder.isFolderPrivate()) {
            // The else branch clears the icon, since a recycled row may still show it from a
            // private folder.
            folderTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.private_grey_24dp, 0);
        } else {
            folderTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void presentTooltipOnFolderTitle(String message) {
        // The tooltip points at the bottom edge of the title, appears below it and closes on a
        // touch outside.
        Tooltip.makeForView(folderTitleTextView, Tooltip.ViewPoint.BOTTOM_EDGE, Tooltip.TooltipAppears.BELOW_POINT)
                .dismissableByTouchingOutside()
                .description(message)
                .show();
    }
}
