/*
 * Builds the forgot-password view from the name and height packed by newInstance, and sends at
 * most one reset request at a time from its button. The live request is kept in subscription,
 * which is replaced on each click and disposed when the view is destroyed.
 */
package com.fenbelio.mobile.auth;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;

import rx.Observable;
import rx.Subscription;

/**
 * The older sign-in form's forgot-password step, opened over the form with the name typed there
 * and the form's height: it asks the server to send a reset email for the name or email, says so,
 * and goes back to the form; an error shows on the field.
 */
public class ForgotPasswordFragment extends Fragment {
    private static final String ARG_USERNAME = "com.fenbelio.mobile.auth.ARG_USERNAME";
    private static final String ARG_HEIGHT = "com.fenbelio.mobile.auth.ARG_HEIGHT";

    private Subscription subscription;

    /**
     * Stores the name and height as fragment arguments, which onCreateView reads back when the
     * fragment is created or recreated.
     */
    public static ForgotPasswordFragment newInstance(String username, int height) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putInt(ARG_HEIGHT, height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Fixes the root's height to the value passed to newInstance.
        view.getLayoutParams().height = getArguments().getInt(ARG_HEIGHT);
        final EditText usernameEditText = view.findViewById(R.id.username_edit_text);
        usernameEditText.setText(getArguments().getString(ARG_USERNAME));
        view.findViewById(R.id.login_or_register_button).setOnClickListener(v -> {
            String username = usernameEditText.getText().toString();
            // An empty field only shows an error and sends no request.
            if (TextUtils.isEmpty(username)) {
                usernameEditText.setError(getString(R.string.register_fragment_enter_username));
                return;
            }
            // Drops any earlier request, so only the latest click's answer shows a toast or pops
            // the back stack.
            RxUtils.safeUnsubscribe(subscription);
            // The forgotPassword(username) call runs when this line builds the method reference.
            // blockingFirst then waits for its first answer inside the callable, on the schedulers
            // that applyApiRequestSchedulers sets.
            subscription = Observable.fromCallable(ImgurApis.getPrivateApi().forgotPassword(username)::blockingFirst)
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .subscribe(response -> {
                        Toast.makeText(getActivity(), R.string.reset_password_sent, Toast.LENGTH_LONG).show();
                        getFragmentManager().popBackStack();
                    }, error -> {
                        // When the error body yields no message, the field shows the network-error
                        // text instead.
                        String message = ResponseUtils.getErrorMessageFromJson(ResponseUtils.getResponseBodyText(error), 0);
                        usernameEditText.setError(TextUtils.isEmpty(message) ? getString(R.string.network_error_occurred) : message);
                    });
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending answer from reaching the destroyed view's field or the fragment manager.
        RxUtils.safeUnsubscribe(subscription);
    }
}
