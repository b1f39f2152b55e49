package com.fenbelio.mobile.common.mvp.viewmodel;

// ViewModels are classes that:
//
// 1 - Are tied to an Activity
// 2 - Exist longer than an Activity/Fragment instance, if the Activity/Fragment is planning
//     to be recreated because of a configuration change.
// 3 - Have an interface to clear data when the Activity has truly been finished
//
// In order to create a ViewModel, you must have a zero-argument constructor


public abstract class ViewModel {

    /**
     * Only triggerClearData sets this, and nothing in this class sets it back to false.
     */
    private boolean isDataCleared;

    /**
     * @return whether the data from the view model has expired.
     */
    public final boolean isDataCleared() {
        return isDataCleared;
    }

    /**
     * Clear the data out of the ViewModel. Will be called when underlying Activity has expired
     */
    public abstract void clearData();

    /**
     * The flag is set before clearData runs, so isDataCleared already reads true inside that
     * callback and in anything it calls.
     */
    final void triggerClearData() {
        isDataCleared = true;
        clearData();
    }
}
