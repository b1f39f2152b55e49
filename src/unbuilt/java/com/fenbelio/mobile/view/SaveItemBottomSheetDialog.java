/*
 * Builds a dialog from the dialog_save_item layout with three text buttons (image download, video
 * download and share link) and reports taps to one BottomSheetOnClickListener as a ButtonType
 * value. Every constructor runs init, which inflates the layout and wires all three buttons to one
 * internal listener. Callers can then hide buttons or change the image button's label before
 * showing the dialog.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.h_2;
import com.fenbelio.mobile.R;

public class SaveItemBottomSheetDialog extends h_2 {
    private BottomSheetOnClickListener clickListener;
    private TextView downloadImageButton;
    private TextView downloadVideoButton;
    private TextView shareLinkButton;

    public enum ButtonType {
        IMAGE_DOWNLOAD,
        VIDEO_DOWNLOAD,
        SHARE_LINK
    }

    /**
     * Shared by all three buttons and dispatched by view id; any id other than the two download
     * buttons is reported as SHARE_LINK. Taps are dropped while no listener is set, and because
     * the listener is read at tap time it may be set before or after the dialog is shown.
     */
    private final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) return;

            switch (v.getId()) {
                case R.id.download_image:
                    clickListener.onClick(ButtonType.IMAGE_DOWNLOAD);
                    break;
                case R.id.download_video:
                    clickListener.onClick(ButtonType.VIDEO_DOWNLOAD);
                    break;
                default:
                    clickListener.onClick(ButtonType.SHARE_LINK);
            }
        }
    };

    public SaveItemBottomSheetDialog(Context context) {
        super(context);
        init();
    }

    public SaveItemBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected SaveItemBottomSheetDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setTitle(R.string.options);
        // setContentView must come before the findViewById calls so that they find this layout's
        // views; the show and label methods rely on these fields being set.
        setContentView(R.layout.dialog_save_item);

        downloadImageButton = (TextView) findViewById(R.id.download_image);
        downloadVideoButton = (TextView) findViewById(R.id.download_video);
        shareLinkButton = (TextView) findViewById(R.id.share_link);

        downloadImageButton.setOnClickListener(internalClickListener);
        downloadVideoButton.setOnClickListener(internalClickListener);
        shareLinkButton.setOnClickListener(internalClickListener);
    }

    /**
     * Show the button for downloading images
     */
    public void showImageDownloadButton(boolean shouldShow) {
        downloadImageButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Show the button for sharing link
     */
    public void showShareLinkButton(boolean shouldShow) {
        shareLinkButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Show the button for downloading videos
     */
    public void showVideoDownloadButton(boolean shouldShow) {
        downloadVideoButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Set up the button for appropriate save actions.
     *
     * @param isGIF Boolean describing if object is a gif
     */
    public void saveGif(boolean isGIF) {
        // Only the label changes; a tap on this button is still reported as IMAGE_DOWNLOAD.
        downloadImageButton.setText(isGIF ? R.string.menu_save_gif : R.string.menu_save_image);
    }

    /**
     * Replaces any previous listener; passing null makes every button tap do nothing.
     */
    public void setOnClickListener(BottomSheetOnClickListener listener) {
        clickListener = listener;
    }

    public interface BottomSheetOnClickListener {
        void onClick(ButtonType buttonType);
    }
}
