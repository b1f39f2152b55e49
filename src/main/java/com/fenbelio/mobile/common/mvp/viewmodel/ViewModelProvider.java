package com.fenbelio.mobile.common.mvp.viewmodel;

import com.fenbelio.mobile.ImgurBaseActivity;

/**
 * Returns one instance per Activity ID and ViewModel class, creating it on first request.
 */
public interface ViewModelProvider {
    // Needs to check two things:
    // 1 - Is the View Model ID set? If so, find the View Model from
    // the cache
    // 2 - If the View Model ID is not set, create it and add
    // it to the cache
    // Make sure that the generic here is constrained here

    // This needs to be thread safe
    <T extends ViewModel> T getViewModelFor(ImgurBaseActivity activity, Class<T> viewModelClass);
}
