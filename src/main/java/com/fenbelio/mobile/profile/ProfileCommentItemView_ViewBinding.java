/*
 * Binds a ProfileCommentItemView's thumbnail, comment, points and age views, plus its item height
 * from resources, in the constructor, and unbind nulls those four view fields again. Each view
 * lookup goes through a static wrapper. The wrapper logs the call and checks whether DexBridge
 * reports the "butterknife" SDK as enabled, and only then times the real Finder lookup with
 * StartTimeStats. Construction must come first, and unbind may run only once.
 */
package com.fenbelio.mobile.profile;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ProfileCommentItemView_ViewBinding<T extends ProfileCommentItemView> implements Unbinder {
	/**
	 * Holds the bound view until unbind sets it to null; that null is how a second unbind is
	 * detected.
	 */
	protected T target;

	public ProfileCommentItemView_ViewBinding(T target, Finder finder, Object source, Resources res) {
		this.target = target;

		// The two wrappers differ only in the object they return when the SDK is disabled, an
		// ImageView or a TextView, so each field uses the wrapper matching its own class.
		target.thumbnail = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
		target.comment = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.comment, "field 'comment'", TextView.class);
		target.points = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.points, "field 'points'", TextView.class);
		target.age = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.age, "field 'age'", TextView.class);

		// Read once at bind time; unbind does not reset itemHeight because it is a primitive, not
		// a view reference.
		target.itemHeight = res.getDimensionPixelSize(R.dimen.profile_comment_item_height);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails loudly instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.thumbnail = null;
		target.comment = null;
		target.points = null;
		target.age = null;

		this.target = null;
	}

	/**
	 * When the SDK is disabled, the finder is never called, so no missing-view error can arise and
	 * the caller gets DexBridge's empty ImageView. Otherwise the lookup runs between startMeasure
	 * and stopMeasure. If findRequiredViewAsType throws, stopMeasure is skipped.
	 */
	public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) return (android.widget.ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		Object result = finder.findRequiredViewAsType(source, id, who, cls);
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}

	/**
	 * Same flow as the ImageView wrapper, except that with the SDK disabled it returns DexBridge's
	 * empty TextView.
	 */
	public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) return (android.widget.TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
		StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		Object result = finder.findRequiredViewAsType(source, id, who, cls);
		StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}
}
