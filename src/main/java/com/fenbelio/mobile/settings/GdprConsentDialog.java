/*
 * Dialog that asks the user to grant or revoke ad consent through the application's GDPR manager,
 * using MoPub's ConsentStatus. onCreateView wires both buttons to onClick and linkifies the
 * consent text. onClick records which button was pressed in gdprConsentState before calling the
 * manager, and the manager's callback reads that state. On grant the callback dismisses the
 * dialog. On revoke it rewrites the dialog into a confirmation whose only button dismisses it.
 * When the dialog is dismissed, its target fragment is told if that fragment listens.
 */
package com.fenbelio.mobile.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.common.kotlin.TextViewExtensionsKt;
import com.mopub.common.privacy.ConsentStatus;

import java.util.ArrayList;
import java.util.List;

public class GdprConsentDialog extends DialogFragment implements View.OnClickListener {
    private static final int ID_LAYOUT = R.layout.dialog_gdpr_consent;

    /**
     * Starts as NOT_APPLICABLE and is set before each manager call, so the callback knows which
     * action finished.
     */
    private GdprConsentState gdprConsentState = GdprConsentState.NOT_APPLICABLE;

    private TextView tvBtnConfirm;
    private TextView tvBtnDecline;
    private TextView tvConsentContent;
    private View tvConsentConfirm;
    private View tvConsentDecline;

    /**
     * Ignores newStatus and decides only from gdprConsentState.
     */
    private OnGdprDialogOptionSelected gdprDialogOptionSelected = new OnGdprDialogOptionSelected() {
        @Override
        public void onStateChanged(ConsentStatus newStatus) {
            switch (gdprConsentState) {
                case GRANT:
                    dismiss();
                    break;
                // On revoke, the decline button is restyled like the confirm button, labelled yes
                // and given a listener that only dismisses. The confirm button and both captions
                // become INVISIBLE, so they keep their space in the layout.
                case REVOKE:
                    tvBtnDecline.setBackground(getResources().getDrawable(R.drawable.selector_gdpr_confirm_button));
                    tvBtnDecline.setOnClickListener((v) -> dismiss());
                    tvBtnDecline.setText(R.string.yes);
                    tvConsentContent.setText(R.string.gdpr_consent_dialog_text_decline);
                    tvBtnConfirm.setVisibility(View.INVISIBLE);
                    tvConsentConfirm.setVisibility(View.INVISIBLE);
                    tvConsentDecline.setVisibility(View.INVISIBLE);
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both buttons route here by view id. Any other id resets the state without calling the
        // manager.
        switch (v.getId()) {
            case R.id.dialog_gdpr_consent_tv_btn_confirm:
                gdprConsentState = GdprConsentState.GRANT;
                ImgurApplication.getInstance().getGdprManager().grantConsent(gdprDialogOptionSelected);
                break;
            case R.id.dialog_gdpr_consent_tv_btn_decline:
                gdprConsentState = GdprConsentState.REVOKE;
                ImgurApplication.getInstance().getGdprManager().revokeConsent(gdprDialogOptionSelected);
                break;
            default:
                gdprConsentState = GdprConsentState.NOT_APPLICABLE;
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background leaves the inflated layout as the only thing drawn.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the DialogFragment adds the view to its window
        // itself.
        View view = LayoutInflater.from(requireContext()).inflate(ID_LAYOUT, container, false);

        tvBtnConfirm = (TextView) view.findViewById(R.id.dialog_gdpr_consent_tv_btn_confirm);
        tvBtnConfirm.setOnClickListener(this);
        tvBtnDecline = (TextView) view.findViewById(R.id.dialog_gdpr_consent_tv_btn_decline);
        tvBtnDecline.setOnClickListener(this);
        tvConsentContent = (TextView) view.findViewById(R.id.dialog_gdpr_consent_tv_consent_content);
        tvConsentConfirm = view.findViewById(R.id.dialog_gdpr_consent_tv_confirm);
        tvConsentDecline = view.findViewById(R.id.dialog_gdpr_consent_tv_decline);

        // Each pair is a piece of display text and its target, passed to linkify with the full
        // consent text and the link colour.
        List<kotlin.Pair<String, String>> links = new ArrayList<>();
        links.add(new kotlin.Pair<>(getString(R.string.gdpr_consent_dialog_text_link1), "https://www.mopub.com/"));
        links.add(new kotlin.Pair<>(getString(R.string.gdpr_consent_dialog_text_link2), "https://www.mopub.com/legal/partners/"));
        links.add(new kotlin.Pair<>(getString(R.string.gdpr_consent_dialog_text_link3), getString(R.string.privacy_policy_url)));
        links.add(new kotlin.Pair<>(getString(R.string.gdpr_consent_dialog_text_link3), "https://www.mopub.com/legal/privacy/"));
        TextViewExtensionsKt.linkify(tvConsentContent, getString(R.string.gdpr_consent_dialog_text), links, R.color.gdpr_consent_link_color, true, null);

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller sets the target fragment, and it is notified only if it implements
        // OnDismissListener.
        final Fragment callback = getTargetFragment();
        if (callback instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) callback).onDismiss(dialog);
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // show() commits a fragment transaction, which throws IllegalStateException once state is
        // saved. Any exception is handed to CrashlyticsUtils instead of propagating.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception ex) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex, "Can't show gdpr consent dialog");
        }
    }

    /**
     * Records which button was pressed last.
     */
    private enum GdprConsentState {
        GRANT, REVOKE, NOT_APPLICABLE;
    }

    /**
     * The GDPR manager calls this when a grant or revoke call finishes.
     */
    public interface OnGdprDialogOptionSelected {
        void onStateChanged(ConsentStatus newStatus);
    }
}
