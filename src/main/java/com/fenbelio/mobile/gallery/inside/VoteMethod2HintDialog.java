/*
 * Shows a hint about the second vote method as a dialog fragment that uses the app's alert dialog
 * style and a content view inflated from a layout. When the user cancels it, it writes a shared
 * preference flag marking the hint as shown.
 */
package com.fenbelio.mobile.gallery.inside;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class VoteMethod2HintDialog extends DialogFragment {

    /**
     * A public constructor with no arguments lets the fragment manager recreate the dialog.
     */
    public VoteMethod2HintDialog() {
    }

    public static VoteMethod2HintDialog newInstance() {
        return new VoteMethod2HintDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs only on cancel, such as a back press; dismissing through other means does not call
        // onCancel.
        ImgurApplication.component().sharedPrefs().edit().putBoolean("VOTE_METHOD_2_HINT_SHOWN", true).apply();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.ImgurAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vote_method_2_hint, container, false);
    }
}
