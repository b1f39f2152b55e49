/*
 * Shows a bottom sheet with three text buttons for image download, video download and share link,
 * and turns a tap on any of them into one callback that carries a ButtonType. Every constructor
 * runs init, which sets the layout, finds the buttons and wires each to one shared internal
 * listener. That listener forwards to whichever BottomSheetOnClickListener was set last. The views
 * exist once the constructor returns, so callers may hide buttons or relabel the image button
 * before showing the sheet.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenbelio.mobile.R;

public class SaveItemBottomSheetDialog extends BottomSheetDialog {
    public interface BottomSheetOnClickListener {
        void onClick(ButtonType buttonType);
    }

    public enum ButtonType {
        IMAGE_DOWNLOAD,
        VIDEO_DOWNLOAD,
        SHARE_LINK
    }

    private TextView downloadImageButton;
    private TextView downloadVideoButton;
    private TextView shareLinkButton;
    /**
     * Null until setOnClickListener is called; any tap before then is dropped by the internal
     * listener.
     */
    private BottomSheetOnClickListener clickListener;

    public SaveItemBottomSheetDialog(Context context) {
        super(context);
        init();
    }

    public SaveItemBottomSheetDialog(Context context, int themeId) {
        super(context, themeId);
        init();
    }

    protected SaveItemBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * The layout must contain all three ids, since each found view is used right away. The title
     * is set before the content view.
     */
    private void init() {
        setTitle(R.string.options);
        setContentView(R.layout.dialog_save_item);
        downloadImageButton = (TextView) findViewById(R.id.download_image);
        downloadVideoButton = (TextView) findViewById(R.id.download_video);
        shareLinkButton = (TextView) findViewById(R.id.share_link);
        downloadImageButton.setOnClickListener(internalClickListener);
        downloadVideoButton.setOnClickListener(internalClickListener);
        shareLinkButton.setOnClickListener(internalClickListener);
    }

    /**
     * As a field initialiser this is assigned after super() returns but before init runs in the
     * constructor body, so init never wires a null listener even though the field is declared
     * below it.
     */
    private final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }

            // Any view id other than the two download ids is reported as SHARE_LINK. A new button
            // added to the layout and wired here would also arrive as SHARE_LINK unless it gets
            // its own case.
            switch (v.getId()) {
                case R.id.download_image:
                    clickListener.onClick(ButtonType.IMAGE_DOWNLOAD);
                    break;
                case R.id.download_video:
                    clickListener.onClick(ButtonType.VIDEO_DOWNLOAD);
                    break;
                default:
                    clickListener.onClick(ButtonType.SHARE_LINK);
                    break;
            }
        }
    };

    /**
     * Only relabels the image button: true shows the menu_save_gif text, false the menu_save_image
     * text. Visibility and the reported ButtonType stay the same.
     */
    public void saveGif(boolean isMp4) {
        downloadImageButton.setText(isMp4 ? R.string.menu_save_gif : R.string.menu_save_image);
    }

    public void setOnClickListener(BottomSheetOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button also gives up its space in the sheet.
     */
    public void showImageDownloadButton(boolean show) {
        downloadImageButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showShareLinkButton(boolean show) {
        shareLinkButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showVideoDownloadButton(boolean show) {
        downloadVideoButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
