/*
 * Keeps the loaded profile comments in a fragment retained across configuration changes, found by
 * TAG in an ImgurBaseActivity.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileDataFragment extends Fragment {

	public static final String TAG = "ProfileDataFragment";
	private List<ProfileCommentViewModel> profileComments;

	/**
	 * Null for any other context, or when no fragment with TAG has been added.
	 */
	@Nullable
	public static ProfileDataFragment get(Context context) {
		if (context instanceof ImgurBaseActivity) {
			return (ProfileDataFragment) ((ImgurBaseActivity) context).getSupportFragmentManager().findFragmentByTag(TAG);
		}
		return null;
	}

	public List<ProfileCommentViewModel> getProfileComments() {
		return profileComments;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		profileComments = new ArrayList<>();
	}

	public void setProfileComments(List<ProfileCommentViewModel> comments, boolean isSortedByNew) {
		// A first page or an empty list replaces the stored list, keeping the given list itself;
		// otherwise the page is appended to what is held.
		if (isSortedByNew || ListUtils.isEmpty(comments)) {
			profileComments = comments;
		} else {
			profileComments.addAll(comments);
		}
	}
}
