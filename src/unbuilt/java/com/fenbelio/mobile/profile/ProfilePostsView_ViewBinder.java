/*
 * Binds a ProfilePostsView. It gets Resources from the context the finder resolves for the source
 * and hands them to ProfilePostsView_ViewBinding, which reads grid dimensions from them.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ProfilePostsView_ViewBinder implements ViewBinder<ProfilePostsView> {
	@Override
	public Unbinder bind(Finder finder, ProfilePostsView target, Object source) {
		// getResources is called on whatever Context the wrapper returns, including DexBridge's
		// empty one.
		Resources res = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source).getResources();
		return new ProfilePostsView_ViewBinding<>(target, finder, source, res);
	}

	/**
	 * Logs the call. If DexBridge reports the "butterknife" SDK as disabled, it returns
	 * DexBridge's empty Context without asking the finder. Otherwise finder.getContext is timed by
	 * StartTimeStats.
	 */
	public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object obj) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
		if (!DexBridge.isSDKEnabled("butterknife")) return (android.content.Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
		Context result = finder.getContext(obj);
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
		return result;
	}
}
