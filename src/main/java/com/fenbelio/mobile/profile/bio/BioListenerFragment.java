package com.fenbelio.mobile.profile.bio;

import androidx.fragment.app.Fragment;

/**
 * This fragment listens to bio updates and can handle back pressed events.
 */
public class BioListenerFragment extends Fragment implements BioUpdatedListener {

    public BioListenerFragment() {}

    /**
     * Consume the back pressed event.
     *
     * @return bool to denote if back pressed was handled
     */
    public boolean onBackPressed() {
        // By default back is not consumed. A subclass returns true to mark it handled.
        return false;
    }

    @Override
    public void onBioUpdated() {}
}
