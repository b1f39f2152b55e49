package com.fenbelio.mobile.common.mvp.viewmodel;

/**
 * Holds the key that links an Activity to its list of ViewModels in the provider's map.
 */
public class ViewModelIdentifier {
    // 0 means no ViewModel ID has been assigned
    private long id;

    public long getId() {
        return id;
    }

    public boolean isSet() {
        return id != 0;
    }

    public boolean isUnset() {
        return id == 0;
    }

    // You shouldn't ever change the ID of the ViewModel manually (this includes the
    // handling for saved instance state). This would change what ViewModel
    // is tied to which Activity and defeat the purpose of using a View Model in the first place
    // NOTE: This needs to be set to at least 1 in the implementation of ViewModelProvider
    public void setId(long id) {
        // Zero is reserved to mean unset, so storing it would make isSet report that no ID exists.
        if (id == 0) {
            throw new RuntimeException("Cannot set View Model ID to 0");
        }
        this.id = id;
    }

    // You'll also want to unset the ID during the destroy cycle
    public void unset() {
        this.id = 0;
    }
}
