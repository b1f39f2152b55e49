/*
 * Screen for picking a reaction GIF. A view animator shows either a reaction-types panel or a GIF
 * results panel, and the chosen reaction goes back to the caller. Search text goes from the editor
 * action into loadReactionGifs, which stores the trimmed query, switches panels and asks
 * ReactionGifsView to load. The shown panel id and the query survive recreation through Icepick.
 * Back navigation first leaves the results panel and only then closes the screen.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.search.DoNothingSelectionActionMode;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

import icepick.Icepick;
import icepick.State;

public class ReactionsActivity extends ImgurBaseActivity {

    public static final int ADD_REACTION_REQ_CODE = 110;
    public static final int SELECTED_REACTION_RES_CODE = 111;
    public static final String SELECTED_REACTION_EXTRA = "selected_reaction";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_PARENT_ID = "parent_id";
    public static final String EXTRA_LIGHT_BACKGROUND = "use_light_background";

    @BindView(R.id.reaction_search_ed) EditText reactionSearchEd;
    @BindView(R.id.reaction_gifs_view) ReactionGifsView reactionGifsView;
    @BindView(R.id.view_switcher) BetterViewAnimator viewSwitcher;

    private String postId = null;
    private String parentId = null;
    private boolean shouldUseLightBackground = false;

    /**
     * Both fields survive recreation; a currentChildId of 0 means no panel was chosen yet, and
     * setDisplayedChildId maps it to the reaction types view.
     */
    @State int currentChildId;
    @State String query;

    /**
     * Only the background flag is set here, so postId and parentId stay null for this entry point;
     * the request code lets the caller match the result.
     */
    public static void startForResult(Activity activity, boolean shouldUseLightBackground) {
        Intent intent = new Intent(activity, ReactionsActivity.class);
        intent.putExtra(EXTRA_LIGHT_BACKGROUND, shouldUseLightBackground);
        activity.startActivityForResult(intent, ADD_REACTION_REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reactions_activity);
        ButterKnife.bind(this);
        // Restore runs after ButterKnife.bind and before setupSearchInput, because
        // setupSearchInput reads the restored query and currentChildId and touches the bound
        // views.
        Icepick.restoreInstanceState(this, savedInstanceState);
        setTitle(getString(R.string.title_reactions));
        setupSearchInput(savedInstanceState == null);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getString(EXTRA_POST_ID, null);
            parentId = extras.getString(EXTRA_PARENT_ID, null);
            shouldUseLightBackground = extras.getBoolean(EXTRA_LIGHT_BACKGROUND, false);
        }

        if (shouldUseLightBackground) {
            getWindow().setBackgroundDrawableResource(R.drawable.window_bg_light_with_dark_toolbar);
            reactionGifsView.setIsLightBackground(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    private void setupSearchInput(boolean isFirstLaunch) {
        reactionSearchEd.setCustomSelectionActionModeCallback(new DoNothingSelectionActionMode());
        // A fresh launch starts from currentChildId 0, which shows the types view. After
        // recreation with a saved query such as "cat", the search is run again so the results come
        // back.
        if (isFirstLaunch || TextUtils.isEmpty(query)) {
            setDisplayedChildId(currentChildId);
        } else {
            loadReactionGifs(query);
        }
    }

    /**
     * Stores the id in currentChildId so it is saved with instance state, then shows that child.
     */
    private void setDisplayedChildId(int childId) {
        if (childId == 0) {
            // Default to the reaction types view when nothing was chosen yet
            childId = R.id.reaction_types_view;
        }

        if (currentChildId != childId) {
            currentChildId = childId;
        }
        viewSwitcher.setDisplayedChildId(currentChildId);
    }

    protected void loadReactionGifs(CharSequence tag) {
        // Trims the tag, so "  lol " becomes "lol".
        query = tag != null ? tag.toString().trim() : null;
        // The field is rewritten only when it differs, with the cursor moved to the end; " lol"
        // typed in the field becomes "lol".
        if (!query.equals(String.valueOf(reactionSearchEd.getText()))) {
            reactionSearchEd.setText(query);
            reactionSearchEd.setSelection(query.length());
        }
        InputMethodUtils.hideSoftInput(reactionSearchEd);
        // If the results panel is already shown, load now; otherwise switch panels first and defer
        // the load to the view's pre-draw pass.
        if (viewSwitcher.getDisplayedChildId() == R.id.reaction_gifs_view) {
            reactionGifsView.dispatchLoadReactionGifs(query);
        } else {
            setDisplayedChildId(R.id.reaction_gifs_view);
            ViewUtils.runOnPreDraw(reactionGifsView, true, new ViewUtils.ViewRunnable() {
                @Override
                public void run(View view) {
                    // Reads the query field when it runs, not when it was scheduled, so a later
                    // search changes what loads.
                    reactionGifsView.dispatchLoadReactionGifs(query);
                }
            });
        }
    }

    @OnEditorAction(R.id.reaction_search_ed)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard search action or a hardware Enter key-down; event may be null for
        // keyboard actions, hence the check. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String tag = String.valueOf(v.getText());
            CommentAnalytics.trackReactionSearch("pressedSearchButton", tag);
            loadReactionGifs(tag);
            return true;
        }
        return false;
    }

    protected void onReactionGifSelected(String reaction) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(SELECTED_REACTION_EXTRA, reaction);
        // The result code is not RESULT_OK, so callers must compare against
        // SELECTED_REACTION_RES_CODE.
        setResult(SELECTED_REACTION_RES_CODE, resultIntent);
        finish();
    }

    /**
     * Cleared once the home button logs a cancel, so a later back press does not log a second one.
     */
    private boolean trackCancel = true;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            trackCancel = false;
            CommentAnalytics.trackReactionCancel(postId, parentId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from results returns to the types view and clears the text and the query, so no
        // search is restored on recreation; only from the types view does back log a cancel and
        // close.
        if (viewSwitcher.getDisplayedChildId() == R.id.reaction_gifs_view) {
            setDisplayedChildId(R.id.reaction_types_view);
            reactionSearchEd.setText(null);
            query = null;
        } else {
            if (trackCancel) {
                CommentAnalytics.trackReactionCancel(postId, parentId);
            }
            super.onBackPressed();
        }
    }
}
