/*
 * Handles the first step of account creation. It collects an email, a password and its
 * confirmation, and checks them locally. When they pass, it replaces the login container with
 * RegisterUsernameFragment, which carries the password, email and newsletter choice. Both the IME
 * Done action on the confirm field and the continue button lead to validateThenRegisterPart2. The
 * view fields are cleared in onDestroyView, so that method only works while the view exists.
 */
package com.fenbelio.mobile.auth.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.util.ActionBarUtils;
import com.fenbelio.mobile.util.EditTextUtils;
import com.fenbelio.mobile.util.StringUtils;

public class RegisterFragment extends Fragment {
    public static final String FRAGMENT_TAG = "RegisterFragment";

    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private EditText mPasswordConfirmEditText;
    private Button mContinueButton;
    private CheckBox newsletterCb;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    public RegisterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_register_view, container, false);

        mEmailEditText = (EditText) view.findViewById(R.id.et_login_email);
        mPasswordEditText = (EditText) view.findViewById(R.id.et_login_password);
        mPasswordConfirmEditText = (EditText) view.findViewById(R.id.et_login_password_confirm);
        mContinueButton = (Button) view.findViewById(R.id.btn_register);

        // attach keyboard listeners
        mPasswordConfirmEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; any other action returns false, so the default
                // keyboard behaviour still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Check for validation results and them register
                    validateThenRegisterPart2();
                    handled = true;
                }
                return handled;
            }
        });

        EditTextUtils.addSpaceRemovingTextWatcher(mEmailEditText);

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check for validation results and them register
                validateThenRegisterPart2();
            }
        });

        // The null check lets the layout omit the checkbox. When it is present, it starts checked,
        // so the newsletter is opt-out.
        newsletterCb = (CheckBox) view.findViewById(R.id.cb_need_registration_newsletter);
        if (newsletterCb != null) {
            newsletterCb.setChecked(true);
        }

        return view;
    }

    final void validateThenRegisterPart2() {
        // Only the email is trimmed, so leading or trailing spaces in a password count as
        // characters, and both passwords must match including them.
        String currentEmail = mEmailEditText.getText().toString().trim();
        String currentPassword = mPasswordEditText.getText().toString();
        String currentConfirmPassword = mPasswordConfirmEditText.getText().toString();

        // only the first failing check shows an error
        if (TextUtils.isEmpty(currentEmail)) {
            mEmailEditText.setError(getString(R.string.login_error_email_required));
        } else if (!StringUtils.isValidEmail(currentEmail)) {
            mEmailEditText.setError(getString(R.string.invalid_email));
        } else if (TextUtils.isEmpty(currentPassword)) {
            mPasswordEditText.setError(getString(R.string.login_error_password_required));
        } else if (TextUtils.isEmpty(currentConfirmPassword)) {
            mPasswordConfirmEditText.setError(getString(R.string.login_error_confirm_password_required));
        } else if (currentPassword.length() < 6) {
            mPasswordEditText.setError(getString(R.string.login_error_password_too_short));
        } else if (!currentPassword.contentEquals(currentConfirmPassword)) {
            mPasswordConfirmEditText.setError(getString(R.string.login_error_password_mismatch));
        } else {
            // A layout without the checkbox sends false.
            boolean newsletter = newsletterCb != null && newsletterCb.isChecked();

            // The activity's fragment manager is used, so vg_login_container must be in the
            // activity layout. With the back stack entry, pressing back returns to this form.
            getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 2131034124, 2131034130, 2131034131)
                .replace(R.id.vg_login_container,
                    RegisterUsernameFragment.newInstance(currentPassword, null, null, null, null, currentEmail,newsletter),
                    "RegisterUsernameFragment")
                .addToBackStack(null)
                .commit();

            // The event is logged only after every check passes, not on each tap of the button.
            ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_action_profile_settings_social_invited_to_register));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets the old view hierarchy be freed while the fragment itself sits
        // on the back stack.
        mEmailEditText = null;
        mPasswordEditText = null;
        mPasswordConfirmEditText = null;
        mContinueButton = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, including a return from the
        // back stack, so the title is reset and the event is logged again.
        ActionBarUtils.getActionBar(this).setTitle(getString(R.string.create_account));
        ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_action_profile_settings_social_tapped_register));
    }
}
