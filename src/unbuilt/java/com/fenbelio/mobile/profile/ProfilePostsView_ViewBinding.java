/*
 * Binds ProfilePostsView's RecyclerView and two grid settings, item spacing in pixels and column
 * count, when constructed, and unbind clears the view reference. The view lookup goes through a
 * wrapper that logs the call, checks the "butterknife" SDK flag in DexBridge and times the Finder
 * call. Construction must precede unbind, and unbind is allowed only once.
 */
package com.fenbelio.mobile.profile;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ProfilePostsView_ViewBinding<T extends ProfilePostsView> implements Unbinder {
	/**
	 * Set to null by unbind; a null here means the bindings were already cleared.
	 */
	protected T target;

	public ProfilePostsView_ViewBinding(T target, Finder finder, Object source, Resources res) {
		this.target = target;

		target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

		// Both values are primitives read once at bind time, so unbind leaves them unchanged.
		target.gridItemSpacing = res.getDimensionPixelSize(R.dimen.gallery_grid_item_spacing);
		target.numColumns = res.getInteger(R.integer.gallery_grid_num_columns);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}

	/**
	 * With the SDK disabled, this returns DexBridge's empty RecyclerView and never asks the
	 * finder, so a missing recyclerView id raises no error. If the lookup throws, stopMeasure is
	 * not reached.
	 */
	public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) return (androidx.recyclerview.widget.RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		Object result = finder.findRequiredViewAsType(source, id, who, cls);
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}
}
