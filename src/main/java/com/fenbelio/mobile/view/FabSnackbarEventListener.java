package com.fenbelio.mobile.view;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ResourceConstants;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListenerAdapter;

import java.lang.ref.WeakReference;

/**
 * A nispok.Snackbar EventListener that is highly tailored to the application's needs. In particular, it looks nicer
 * when using FABs and this will handle translating the FAB up and down so it doesn't get hidden when the snackbar
 * appears.
 */
public class FabSnackbarEventListener extends EventListenerAdapter {

	private WeakReference<Activity> activityRef;
	private int fabRes;
	private int offsetRes;

	/**
	 * @param activity  The activity containing the FAB View
	 * @param fabRes  The resource identifier of the FAB to translate up and down
	 * @param offsetRes  The difference in height to provide the snackbar so it doesn't overlap the FAB.
	 */
	public FabSnackbarEventListener(Activity activity, int fabRes, int offsetRes) {
		// Held weakly so a pending snackbar callback does not keep a finished activity alive.
		activityRef = new WeakReference<>(activity);
		this.fabRes = fabRes;
		this.offsetRes = offsetRes;
	}

	@Override
	public void onShow(Snackbar snackbar) {
		// A negative offset lifts the FAB by the dimension's pixel size; onDismiss returns it to
		// 0.
		translateFabToY(-ImgurApplication.getAppContext().getResources().getDimensionPixelOffset(offsetRes));
	}

	@Override
	public void onDismiss(Snackbar snackbar) {
		translateFabToY(0f);
	}

	private void translateFabToY(float ty) {
		// If the activity is gone or has no view with fabRes, the FAB is not moved.
		if(activityRef.get() != null) {
			View fab = ButterKnife.findById(activityRef.get(), fabRes);
			if(fab != null) {
				// The duration is 100 ms longer than the app's short animation duration.
				fab.animate()
						.translationY(ty)
						.setDuration(ResourceConstants.getAnimDurationShort() + 100);
			}
		}
	}
}
