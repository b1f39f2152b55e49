/*
 * Shows a one-button welcome dialog and reports to its host how it closed. The host Activity must
 * implement Listener: onAttach casts it and fails at once if it does not, and onDetach drops the
 * reference. onCancel sets a flag that onDismiss reads, so the callback can tell a cancel apart
 * from the confirm button. show() catches any exception from the fragment transaction and logs it
 * instead of letting it escape.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CrashlyticsUtils;

public class WelcomeDialog extends DialogFragment {
    private static final int ID_LAYOUT = R.layout.dialog_snacks_welcome;

    /**
     * Only onCancel sets this, and it is never reset, so a cancel is remembered until onDismiss
     * reports it.
     */
    private boolean isCancelled;
    private Listener listener;

    /**
     * Stores the context as the listener, or rethrows the ClassCastException with a message naming
     * the host and the interface it must implement.
     */
    private void isValidListener(Context context) {
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + Listener.class.getName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isValidListener(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The framework calls onCancel before onDismiss, so the flag is already set when the
        // listener is told.
        isCancelled = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Give the dialog window the rounded gradient background
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_corners_gradient_black_purple));
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(ID_LAYOUT, container, false);
        // Dismissing directly skips onCancel, so isCancelled stays false and the listener receives
        // true.
        view.findViewById(R.id.confirm_button).setOnClickListener((View v) -> dismiss());
        return view;
    }

    @Override
    public void onDetach() {
        // onDismiss checks for null, so a dismiss that comes after detach notifies nobody.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            // Passes true when the dialog closed without a cancel, for example through the confirm
            // button, and false after a back press or outside tap.
            listener.onWelcomeDialogClosed(!isCancelled);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // This can throw an IllegalStateException if it happens to be called after onSaveInstanceState()
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Can't show welcome dialog");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Restricted to API 22 and below, where this deprecated overload still needs the listener
        // check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            isValidListener(activity);
        }

    }

    interface Listener {
        void onWelcomeDialogClosed(boolean wasClosedByUser);
    }
}
