/*
 * Holds the views of one compose-comment row. The constructor binds every annotated field to a
 * child of the given view and keeps that view as `root`. When the user presses the keyboard's Done
 * action or Enter, the editor callback clicks `doneButton`, so submitting from the keyboard does
 * the same thing as tapping done.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.IndentLinearLayout;

public class CommentComposeViewHolder {

    @Bind(R.id.body)
    AppCompatEditText body;
    @Bind(R.id.indent_layout)
    IndentLinearLayout indentLayout;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.char_count_tv)
    TextView charCountTv;
    @Bind(R.id.community_rules_tv)
    TextView communityRulesTv;
    @Bind(R.id.cancel_textview)
    TextView cancelButton;
    @Bind(R.id.done_textview)
    TextView doneButton;

    View root;

    CommentComposeViewHolder(View view) {
        root = view;
        ButterKnife.bind(this, view);
    }

    @OnEditorAction(R.id.body)
    public boolean onPasswordEditTextAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // A hardware Enter key sends both a down and an up event. Matching only `ACTION_DOWN`
        // means one Enter press clicks done once, not twice. A null event (a soft-keyboard action)
        // is matched only through `IME_ACTION_DONE`.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doneButton.performClick();
            handled = true;
        }
        return handled;
    }
}
