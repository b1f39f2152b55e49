/*
 * Hosts the explore and search screen. Static starters build the launching intent. onCreate
 * inflates the layout, wires the bottom bar and, when the intent carries a search string, runs
 * that search on the host view. Back presses and activity results are handed to the host view,
 * which onCreate must set before either can arrive.
 */
package com.fenbelio.mobile.feed.explorefeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ViewUtils;

public class ExploreActivity extends ImgurBaseActivity {

    public static final String SEARCH_STRING = "explore_search_string";

    public interface BackPressListener {
        boolean backPressConsumed();
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. With
     * transition true, an existing instance is brought to the front instead of being stacked
     * again. The flag and the zero-resource custom animation both suppress the window animation.
     */
    public static void start(Context context, boolean transition) {
        Intent intent = new Intent(context, ExploreActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (transition) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            context.startActivity(intent,
                    ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Stores the search under SEARCH_STRING, where onCreate reads it back and runs it on the host
     * view.
     */
    public static void startWithSearch(Context context, String search) {
        Intent intent = new Intent(context, ExploreActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SEARCH_STRING, search);
        context.startActivity(intent);
    }

    SearchExploreHostView hostView;

    /**
     * The background removal is posted, so it runs on a later main-thread turn rather than inside
     * the pre-draw callback that calls this.
     */
    void doOptimizations(View feedView) {
        feedView.post(() -> {
            getWindow().setBackgroundDrawable(null);
        });
    }


    @Override
    protected Location getLocation() {
        return Location.SEARCH;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default exit transition.
        AnimationUtils.setFadeActivityTransition(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded without calling super, so the host view alone handles every result.
        hostView.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The host view gets the press first; the activity's default back handling runs only if
        // the host did not consume it.
        if (!hostView.backPressConsumed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);

        // Constructed for its effect on this activity; the instance is not kept.
        new MainBottomBarHost(this);
        hostView = (SearchExploreHostView) findViewById(R.id.feed_view);
        ViewUtils.runOnPreDraw(findViewById(R.id.feed_view), true, this::doOptimizations);


        // Lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null && intentExtras.containsKey(SEARCH_STRING)) {
            // came from an intent from another place in the app with a search string
            final String searchTerm = intentExtras.getString(SEARCH_STRING);
            // Runs whenever the key is present; if the stored value is null, getString returns
            // null and that null reaches performSearch.
            hostView.performSearch(searchTerm, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
