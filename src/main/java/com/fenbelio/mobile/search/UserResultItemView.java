/*
 * Draws one user search result row with a name line and a metadata line. The constructor inflates
 * the row's children into itself. When the row comes out of XML inflation, onFinishInflate binds
 * those children and the row height through the SafeDK wrapper and then resizes the row, so
 * bindUserItem only works once binding has filled the fields.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UserResultItemView extends RelativeLayout {

    /**
     * Package-private so UserResultItemView_ViewBinding can assign these fields directly.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.metadata)
    TextView metadata;
    /**
     * Row height in pixels, applied to the layout params in onFinishInflate.
     */
    @BindDimen(R.dimen.search_user_item_height)
    int itemHeight;

    public UserResultItemView(Context context) {
        this(context, null);
    }

    public UserResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.user_result_item_view, this);
    }

    public void bindUserItem(UserViewModel user) {
        name.setText(user.getName());
        metadata.setText(user.getMetadata());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Replaces the layout's height with the bound dimension so all rows match; layout params
        // must already exist at this point.
        layoutParams.height = itemHeight;
    }

    // Binds through SafeDK, which skips the call when the SDK is disabled.
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View view) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        // On this path name and metadata stay null and itemHeight stays 0.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The bind is bracketed by start and stop measurements that name the same method
        // signature.
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(view);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
