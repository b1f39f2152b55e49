/*
 * Shows the first screen of the sign-in flow, whose one wired control is a register button that
 * logs an analytics event and swaps in the registration fragment. The button reference exists only
 * while the view does and is cleared in onDestroyView.
 */
package com.fenbelio.mobile.auth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.auth.register.RegisterFragment;

/**
 * Initial fragment with a register button, login options and a brief prompt.
 */
public class LoginLandingFragment extends Fragment {
	/*package*/ static final String FRAGMENT_TAG = "LoginLandingFragment";

	private Button mRegisterButton;

	public static LoginLandingFragment newInstance() {
		return new LoginLandingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2130968649, container, false);

		mRegisterButton = (Button) rootView.findViewById(R.id.btn_sign_up);
		mRegisterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ImgurAnalytics.getInstance().generateEvent(getString(2131296345));

				LoginLandingFragment thisFragment = LoginLandingFragment.this;
				// The named back stack entry lets this step be popped by name later; the
				// animations are set before replace so they apply to it.
				thisFragment.getFragmentManager()
						.beginTransaction()
						.setCustomAnimations(2131034122, 2131034124, 2131034130, 2131034131)
						.replace(R.id.fragment_container, RegisterFragment.newInstance(), "RegisterFragment")
						.addToBackStack("com.fenbelio.mobile.auth.BACKSTACK_LANDING_TO_REGISTER")
						.commit();
			}
		});

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mRegisterButton = null;
	}
}
