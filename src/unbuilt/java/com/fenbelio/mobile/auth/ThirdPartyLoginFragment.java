/*
 * Displays a fixed layout with no listeners or state, and on each start passes a string resource
 * to the action bar helper, as the first-party login screen does.
 */
package com.fenbelio.mobile.auth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.util.ActionBarUtils;

/**
 * Fragment for third party logins; currently shows only a static layout.
 */
public class ThirdPartyLoginFragment extends Fragment {
	/*package*/ static final String FRAGMENT_TAG = "ThirdPartyLoginFragment";

	public static ThirdPartyLoginFragment newInstance() {
		return new ThirdPartyLoginFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is not attached here; the fragment manager adds it to the container.
		View rootView = inflater.inflate(2130968650, container, false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		ActionBarUtils.getActionBar(this).a(getString(2131296667));
	}
}
