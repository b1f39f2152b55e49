package com.fenbelio.mobile.profile.bio;

/**
 * Interface that contains callbacks for when the bio has been updated.
 */
public interface BioUpdatedListener {

    /**
     * Called when the bio has been updated.
     */
    void onBioUpdated();
}
