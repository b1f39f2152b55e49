/*
 * One row of the suggestion list: a RelativeLayout that inflates a text view and an icon and fills
 * them from a UserViewModel. The two child views are bound in onFinishInflate, not in the
 * constructor. bindUserItem writes to those fields, so it works only after that binding has run.
 */
package com.fenbelio.mobile.autosuggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.AvatarUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Rows are filled only through bindUserItem, which uses the avatar URL and name of one
 * UserViewModel.
 */
public class SuggestionItemView extends RelativeLayout {

    @BindView(R.id.sugg_tv)
    TextView suggestionText;

    @BindView(R.id.sugg_icon)
    AppCompatImageView suggestionIcon;

    public SuggestionItemView(Context context) {
        this(context, null);
    }

    public SuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the row's children to this layout; the fields stay unbound until onFinishInflate.
        inflate(context, R.layout.suggestion_item_view, this);
    }

    public void bindUserItem(UserViewModel userViewModel) {
        // Loads the avatar from its URL into the icon, then shows the user's name.
        AvatarUtils.loadAvatar(suggestionIcon, userViewModel.getAvatarUrl());
        suggestionText.setText(userViewModel.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after super.onFinishInflate, once the inflated children exist.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
    }

    /**
     * Binds the views through the SafeDK-instrumented ButterKnife call; does nothing
     * and returns null when the SDK is disabled.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        // Binding is timed between startMeasure and stopMeasure under the "butterknife" key.
        Unbinder unbinder = ButterKnife.bind(p0);
        instance.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
