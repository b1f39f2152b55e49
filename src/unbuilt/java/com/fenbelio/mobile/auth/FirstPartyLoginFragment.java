/*
 * Lets a user sign in with a username and password typed into two fields. The username comes in
 * through the arguments bundle from newInstance, is read in onCreate and prefilled in
 * onCreateView. The sign-in button, the keyboard's Done action and the Enter key on the password
 * field all end in doLogin, which checks the fields and starts a MyLoginTask. The task swaps the
 * button label for a progress bar while it runs, then hands the OAuth response to the hosting
 * LoginActivity or shows a toast. onDestroyView cancels the task and clears every view field, so
 * those fields are only usable between onCreateView and onDestroyView.
 */
package com.fenbelio.mobile.auth;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.util.ActionBarUtils;
import com.fenbelio.mobile.util.EditTextUtils;
import com.fenbelio.mobile.util.InputMethodUtils;

/**
 * Class responsible for allowing users to login with their first party username/password combination.
 */
public class FirstPartyLoginFragment extends Fragment {
    /**
     * Also used as the tag of the transaction that shows the forgot-password screen.
     */
    static final String FRAGMENT_TAG = "FirstPartyLoginFragment";

    /**
     * Username from the arguments; when null or empty the username field is left blank.
     */
    private String mUsername;

    /**
     * Fields without private are also read by the inner MyLoginTask.
     */
    EditText mUsernameEditText;
    private EditText mPasswordEditText;

    RelativeLayout mSignInButtonLayout;
    TextView mSignInButtonTextView;
    private TextView mForgotPasswordTextView;
    ProgressBar mSignInProgressBar;

    /**
     * Latest login task; doLogin checks its status so that only one request runs at a time.
     */
    private MyLoginTask mLoginTask;

    /**
     * Stores the username under the key that onCreate reads back; null is allowed and gives an
     * empty username field.
     */
    public static FirstPartyLoginFragment newInstance(String providedUsername) {
        FirstPartyLoginFragment fragment = new FirstPartyLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.fenbelio.mobile.auth.ARG_ACCOUNT_NAME", providedUsername);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, passing a string resource to the action bar helper each time the
        // fragment becomes visible.
        ActionBarUtils.getActionBar(this).a(getString(2131296667));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Requires creation through newInstance, because getArguments() returns null when no
        // arguments were set.
        mUsername = getArguments().getString("com.fenbelio.mobile.auth.ARG_ACCOUNT_NAME");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view; the fragment manager adds the
        // returned view to the container itself.
        View rootView = inflater.inflate(2130968648, container, false);
        mUsernameEditText = (EditText) rootView.findViewById(R.id.username);
        mPasswordEditText = (EditText) rootView.findViewById(R.id.password);

        mSignInButtonTextView = (TextView) rootView.findViewById(R.id.signin_textview);

        mForgotPasswordTextView = (TextView) rootView.findViewById(R.id.forgot_password);
        // Logs an analytics event, then replaces this screen with the forgot-password fragment,
        // seeded with the username field's current untrimmed text; the back stack entry lets Back
        // return to this form.
        mForgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgurAnalytics.getInstance().generateEvent(getString(2131296337));

                // someone forgot their password, they probably want to recover it...
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(2131034122, 2131034124, 2131034130, 2131034131)
                        .replace(R.id.fragment_container, ForgotPasswordFragment.newInstance(mUsernameEditText.getText().toString()), FRAGMENT_TAG)
                        .addToBackStack(null)
                        .commit();
            }
        });

        mSignInProgressBar = (ProgressBar) rootView.findViewById(R.id.signin_progressbar);
        mSignInButtonLayout = (RelativeLayout) rootView.findViewById(R.id.signin_btn);

        // The whole layout is the click target; MyLoginTask disables it while a request runs.
        mSignInButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View button) {
                doLogin();
            }
        });

        // With a username supplied, focus starts in the password field, since that is all that is
        // left to type.
        if (!TextUtils.isEmpty(mUsername)) {
            mUsernameEditText.setText(mUsername);
            mPasswordEditText.requestFocus();
        }

        // The keyboard's Next action moves focus to the password field; returning true consumes
        // the event.
        mUsernameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    onEnterKeyUsername();
                    handled = true;
                }
                return handled;
            }
        });
        // A hardware Enter is handled on key down only, so the matching key up does not move focus
        // a second time.
        mUsernameEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View editText, final int keyCode, final KeyEvent keyEvent) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onEnterKeyUsername();
                    handled = true;
                }
                return handled;
            }
        });

        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                boolean handled = false;
                // Done on the password keyboard submits the form.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onEnterKeyPassword(textView);
                    handled = true;
                }
                return handled;
            }
        });
        mPasswordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View editText, final int keyCode, final KeyEvent keyEvent) {
                boolean handled = false;
                // Enter on the password field also submits, again on key down only.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onEnterKeyPassword(editText);
                    handled = true;
                }
                return handled;
            }
        });

        // Some people don't realize that Imgur username's don't have spaces in them, so let's prevent this sort of typo.
        EditTextUtils.addSpaceRemovingTextWatcher(mUsernameEditText);

        return rootView;
    }

    final void onEnterKeyUsername() {
        mPasswordEditText.requestFocus();
    }

    /**
     * The keyboard is hidden after every submit attempt, even when validation fails and no request
     * starts.
     */
    final void onEnterKeyPassword(final View view) {
        doLogin();
        InputMethodUtils.hideSoftInput(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel(false) does not interrupt the worker thread, but AsyncTask then calls onCancelled
        // instead of onPostExecute, so the task never touches the views cleared below.
        if (mLoginTask != null) {
            mLoginTask.cancel(false);
        }

        mUsernameEditText = null;
        mPasswordEditText = null;
        mSignInButtonLayout = null;
        mSignInButtonTextView = null;
        mForgotPasswordTextView = null;
        mSignInProgressBar = null;
        mLoginTask = null;
    }

    final void doLogin() {
        // The username is trimmed and the password is not, so a password of only spaces passes the
        // empty check and is sent as typed.
        String username = mUsernameEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();

        // Only one error shows per call, username first: for example, a username of "  " trims to
        // empty and gets the error even when a password is filled in.
        if (TextUtils.isEmpty(username)) {
            mUsernameEditText.setError(getString(2131296450));
        } else if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(2131296449));
        } else if (mLoginTask == null || mLoginTask.getStatus() != AsyncTask.Status.RUNNING) {
            mLoginTask = new MyLoginTask(username, password);
            // The parallel pool keeps the login from queuing behind other AsyncTasks on the
            // default serial executor.
            mLoginTask.executeOnExecutor(MyLoginTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Inner, non-static class so its callbacks can reach the fragment's views; these callbacks run
     * on the main thread.
     */
    class MyLoginTask extends LoginTask {

        MyLoginTask(final String username, final String password) {
            super(username, password);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mSignInButtonLayout.setEnabled(false);
            mSignInProgressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space, so the button does not change
            // size while the spinner shows.
            mSignInButtonTextView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(OAuthResponse oAuthResponse) {
            super.onPostExecute(oAuthResponse);

            // Skips all UI work for a cancelled task.
            if (!isCancelled()) {
                mSignInButtonLayout.setEnabled(true);
                mSignInProgressBar.setVisibility(View.INVISIBLE);

                mSignInButtonTextView.setVisibility(View.VISIBLE);

                // A null response means the request failed, since LoginTask returns null on a
                // RetrofitError; on success the cast requires the host activity to be a
                // LoginActivity.
                if (oAuthResponse != null) {
                    ((LoginActivity) getActivity()).handleSuccessfulLogin(oAuthResponse, null);
                } else {
                    // Shows a long toast with a string resource; the fields keep their text, so
                    // the user can retry at once.
                    Toast.makeText(getActivity(), 2131296368, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
