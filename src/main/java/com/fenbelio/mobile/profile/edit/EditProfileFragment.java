/*
 * Lets the signed-in user edit their bio, keeping the done action hidden until the text differs
 * from the bio the screen opened with. Tapping done with a changed bio hands it to the hosting
 * ProfileActivity and logs an analytics event, then pops this fragment off the back stack; leaving
 * with unchanged text logs another event when the view is destroyed. The text watcher and the menu
 * handler share the edit text and the menu, so both must exist before the user types or taps done.
 */
package com.fenbelio.mobile.profile.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.profile.bio.BioListenerFragment;
import com.fenbelio.mobile.util.InputMethodUtils;

/**
 * This fragment allows user to update bio info.
 */
public class EditProfileFragment extends BioListenerFragment {

    private static final String EXTRA_BIO = "arg_bio";
    EditText mBioEditText;
    Menu mMenu;
    /**
     * Starting bio; null or empty arguments become "", so an empty field compares equal to an
     * empty bio.
     */
    String mOrgBio;

    public static EditProfileFragment newInstance(String bio) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_BIO, bio);
        fragment.setArguments(arguments);
        return fragment;
    }

    public EditProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mOrgBio stays null, no text equals it, and the done action appears on
        // the first edit.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString(EXTRA_BIO))){
                mOrgBio = getArguments().getString(EXTRA_BIO);
            } else {
                mOrgBio = "";
            }
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_profile_menu, menu);
        mMenu = menu;
        // Starts hidden because the field first holds the unchanged bio; the text watcher toggles
        // it from then on.
        mMenu.findItem(R.id.menu_item_done).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.menu_item_done:
                // Tapping done with unchanged text only closes the screen, without sending an
                // update or logging the edit event.
                if (!mBioEditText.getText().toString().equals(mOrgBio)){
                    ((ProfileActivity) getActivity()).updateBio
                            (ImgurAuthorization.getInstance().getUsername(),
                                    mBioEditText.getText().toString());
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.ga_editbio_cat));
                }
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_bio_edit, container, false);
        root.setBackgroundResource(R.drawable.switch_track_ringed);
        mBioEditText = (EditText) root.findViewById(R.id.edit_bio);
        // The text is set before the watcher is attached, so filling in the starting bio does not
        // toggle the menu items.
        mBioEditText.setText(mOrgBio);
        mBioEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the enabled and disabled done items so that exactly one is visible; mMenu
                // must already be set, since every edit dereferences it.
                if (!mBioEditText.getText().toString().equals(mOrgBio)){
                    mMenu.findItem(R.id.menu_item_done).setVisible(true);
                    mMenu.findItem(R.id.menu_disabled_done).setVisible(false);
                } else {
                    mMenu.findItem(R.id.menu_item_done).setVisible(false);
                    mMenu.findItem(R.id.menu_disabled_done).setVisible(true);
                }
            }
        });
        // Puts the cursor after the existing text.
        mBioEditText.setSelection(mBioEditText.length());
        return root;
    }

    @Override
    public void onDestroyView(){
        // leaving without changes counts as a cancelled edit
        if (mBioEditText.getText().toString().equals(mOrgBio)){
            ImgurAnalytics.getInstance().generateEvent(getString(2131296352));
        }
        // Dropping the view references lets the views be freed while the fragment is off screen;
        // onCreateView sets mBioEditText again and onCreateOptionsMenu sets mMenu again.
        mBioEditText = null;
        mMenu = null;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Sets the activity title as soon as the fragment attaches, before its view exists.
        activity.setTitle(getString(R.string.edit_profile));
    }

    @Override
    public void onStart(){
        super.onStart();
        // onStart runs after onCreateView, so the edit text exists when the keyboard is shown for
        // it.
        InputMethodUtils.showSoftInput(mBioEditText);
    }
}
