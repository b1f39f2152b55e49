package com.fenbelio.mobile.creation;

import androidx.fragment.app.Fragment;

/**
 * The compose screen's fragment, which ComposeActivity shows in its container (only the member its
 * caller uses).
 */
public class ComposeFragment extends Fragment {

    public static ComposeFragment newInstance() {
        return new ComposeFragment();
    }
}
