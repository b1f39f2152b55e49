/*
 * Builds two kinds of confirm-or-cancel dialog. getDialogue returns a standard AlertDialog for the
 * caller to show. showDialogueUser inflates a custom layout, wires its two buttons and shows the
 * dialog at once, and showDialogueMuteUser fills in the mute strings for it. In both, the confirm
 * callback is optional and runs before the dialog is dismissed, and cancel only dismisses.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.fenbelio.mobile.R;

public class DialogUtils {
    public static AlertDialog getDialogue(Context ctx,
                                          int theme,
                                          @StringRes int titleId,
                                          @StringRes int messageId,
                                          @StringRes int positiveButtonId,
                                          final DialogInterface.OnClickListener onPositiveClickListener) {
        // The dialog is only created, not shown, so the caller must call show().
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, theme);
        builder.setTitle(titleId)
                .setMessage(messageId);

        builder.setPositiveButton(positiveButtonId,
                (dialog, which) -> {
                    // The listener runs first, and the dialog is dismissed afterwards whether or
                    // not a listener was given.
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                });

        // Cancel never reaches onPositiveClickListener.
        builder.setNegativeButton(R.string.global_cancel, (dialog, which) -> dialog.dismiss());

        return builder.create();
    }

    public static void showDialogueMuteUser(Context ctx,
                                            final View.OnClickListener listener) {
        showDialogueUser(ctx,
                R.string.dialogue_user_mute_title,
                R.string.dialogue_user_mute_message,
                R.string.dialogue_user_mute_action,
                listener);
    }

    public static void showDialogueUser(Context ctx,
                                        @StringRes int titleId,
                                        @StringRes int messageId,
                                        @StringRes int positiveButtonId,
                                        final View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the method returns before any dialog exists, so nothing is shown and
        // the listener never runs.
        if (inflater == null) {
            return;
        }

        // Inflated with no parent; setView on the builder attaches it to the dialog.
        View layout = inflater.inflate(R.layout.dialogue_delete_cancel, null);

        // Set Title and Message
        TextView titleText = layout.findViewById(R.id.deleteCancelTitle);
        titleText.setText(titleId);
        TextView updateText = layout.findViewById(R.id.deleteCancelText);
        updateText.setText(messageId);

        // Set View
        builder.setCancelable(true).setView(layout);

        Button deleteButton = layout.findViewById(R.id.deleteButton);
        deleteButton.setText(positiveButtonId);

        // Build the dialogue
        final AlertDialog dialog = builder.create();

        // Both click handlers capture the dialog created just above so they can dismiss it, which
        // is why it is built before the buttons are wired. Because the dialog is cancelable, back
        // or an outside tap also closes it without calling the listener.
        deleteButton.setOnClickListener(
                view -> {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.dismiss();
                });

        layout.findViewById(R.id.cancelButton).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
