package com.fenbelio.mobile.common.mvp.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to Activity lifecycle callbacks to carry each Activity's ViewModel ID across recreation
 * and to clear its ViewModels once it is finally destroyed.
 */
public class ViewModelProviderImpl implements ViewModelProvider, Application.ActivityLifecycleCallbacks {

    /**
     * Bundle key under which the ID survives recreation. onActivityCreated removes it again after
     * reading it.
     */
    static final String EXTRA_VIEW_MODEL_ID_LONG = "com.fenbelio.mobile.mvp.viewmodel.EXTRA_VIEW_MODEL_ID_LONG";

    // This is where the View Model IDs in Activities get stored so that you can
    // clean up any View Models associated with an Activity once it's been destroyed
    HashMap<Long, ArrayList<ViewModel>> modelMap;
    // This is a check that you use to ensure that when two ViewModelIdentifiers
    // are looking for ViewModels by ID, the current Id doesn't get removed by an unrelated
    // Activity during an Activity's pause cycle (during configuration changes)
    HashMap<Long, String> savingActivityMap;

    public ViewModelProviderImpl(ImgurApplication application) {
        if (this != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        savingActivityMap = new HashMap<>();
        modelMap = new HashMap<>();
    }

    private <T extends ViewModel> ViewModel getNewViewModel(Class<T> viewModelClass) {
        try {
            // This needs a public no-argument constructor. Any reflective failure, including one
            // thrown by the constructor, becomes the same RuntimeException.
            return viewModelClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("ViewModels must have zero argument, public constructors");
        }
    }

    /**
     * Synchronized with onActivityDestroyed, which also changes modelMap.
     */
    @Override
    public synchronized <T extends ViewModel> T getViewModelFor(ImgurBaseActivity activity, Class<T> viewModelClass) {
        ViewModelIdentifier viewModelIdentifier = activity.getViewModelIdentifier();

        long activityId = viewModelIdentifier.getId();

        //check if activity has viewModelIdentifier
        if (viewModelIdentifier.isSet()) {
            //if viewModelIdentifier is set create ViewModelList
            if (modelMap.containsKey(activityId)) {
                List<ViewModel> viewModelList = modelMap.get(activityId);
                //check if ViewModelList has ViewModel of class that user want to find
                for (ViewModel viewModeToCheck : viewModelList) {
                    // This is an exact class match. A subclass instance does not satisfy a request
                    // for its superclass, so each class gets its own entry in the list.
                    if (viewModeToCheck.getClass().equals(viewModelClass)) {
                        return (T) viewModeToCheck;
                    }
                }
                // add it to exist model list if not find ViewModel
                ViewModel newViewModel = this.getNewViewModel(viewModelClass);
                viewModelList.add(newViewModel);
                return (T) newViewModel;
            } else {
                // An ID with no list is logged, then execution falls through and replaces that ID
                // with a freshly assigned one.
                safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(new RuntimeException("View Model ID was set, but there were no ViewModels in the ModelMap"));
            }
        }

        //make new viewModel, set in viewModelList and make viewModelIdentifier
        ViewModel newViewModel = this.getNewViewModel(viewModelClass);
        ArrayList<ViewModel> viewModelList = new ArrayList<>();
        viewModelList.add(newViewModel);

        // Starts at size plus one and moves past IDs still in use. For example, with IDs {1, 3}
        // the size is 2, so 3 is tried, found taken, and 4 is used. The result is at least 1,
        // which setId requires.
        long newId = 1 + modelMap.size();
        // skip IDs still held by other Activities
        while (modelMap.containsKey(newId)) {
            newId++;
        }
        viewModelIdentifier.setId(newId);
        modelMap.put(newId, viewModelList);
        return (T) newViewModel;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        if (activity instanceof ImgurBaseActivity) {
            ViewModelIdentifier viewModelIdentifier = ((ImgurBaseActivity) activity).getViewModelIdentifier();
            //does activity to destroy are in saveInstanceStateActivityMap
            long activityId = viewModelIdentifier.getId();
            // The first destroy after a configuration-change save only removes the marker. The
            // ViewModels stay for the recreated Activity, which gets the same ID back from the
            // Bundle.
            if (savingActivityMap.containsKey(activityId)) {
                savingActivityMap.remove(activityId);
            }
            //if model list contain activityId and destroyed activity is NOT changingConfiguration
            else if (modelMap.containsKey(activityId) && !activity.isChangingConfigurations()) {
                // Final destroy: every ViewModel is cleared, the list is dropped and the ID is
                // unset, so a later request builds a new list.
                List<ViewModel> viewModelList = modelMap.get(activityId);
                //iterate over all ViewModel in List
                for (ViewModel viewModelToClear : viewModelList) {
                    //and warning them that they have to clear
                    viewModelToClear.triggerClearData();
                }
                //clear viewModelList
                viewModelList.clear();
                //delete ViewModelList from map
                modelMap.remove(activityId);
                //unset activity ViewModel Id because associated ViewModelList was deleted
                viewModelIdentifier.unset();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Don't care
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Don't care
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
        //check if activity inherits by ImgurBaseActivity and is changing configurations
        if (activity instanceof ImgurBaseActivity && activity.isChangingConfigurations()) {
            ViewModelIdentifier viewModelIdentifier = ((ImgurBaseActivity) activity).getViewModelIdentifier();
            //check if activity have ActivityModelId
            if (viewModelIdentifier.isSet()) {
                //save stack ID for this activity in saveInstanceStateActivityMap for only one signal that this is safe
                savingActivityMap.put(viewModelIdentifier.getId(), activity.getClass().getName());
                //save it for next
                savedInstanceState.putLong(EXTRA_VIEW_MODEL_ID_LONG, viewModelIdentifier.getId());
            }
        }
    }

    /**
     * When the Activity is launched again after being recreated because of a configuration change,
     * restore its ViewModel Id from the saved state.
     *
     * @param activity           The activity being created
     * @param savedInstanceState Bundle containing any saved state
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //check if is an activity that is able to cooperate with ViewModels
        if (activity instanceof ImgurBaseActivity) {
            //check if save instance state
            if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_VIEW_MODEL_ID_LONG)) {
                ((ImgurBaseActivity) activity).getViewModelIdentifier()
                                              .setId(savedInstanceState.getLong(EXTRA_VIEW_MODEL_ID_LONG));

                // The key is taken out once applied, so the ID is not read from this Bundle again.
                savedInstanceState.remove(EXTRA_VIEW_MODEL_ID_LONG);
            }
        }
    }

    /**
     * Forwards to Crashlytics.logException and times the call, but only when that SDK is enabled.
     * Otherwise it does nothing.
     */
    public static void safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(Throwable throwable) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        Crashlytics.logException(throwable);
        instance.stopMeasure("Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
    }
}
