/*
 * Renders one search suggestion row with an icon and a line of text. The constructor inflates the
 * row layout into the view itself, binding fills the two fields, and each bind method sets a
 * different icon and text for a user or for a typed term.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SuggestionItemView extends RelativeLayout {

    @BindView(R.id.suggestion_text)
    TextView suggestionText;
    @BindView(R.id.suggestion_icon)
    AppCompatImageView suggestionIcon;

    public SuggestionItemView(Context context) {
        this(context, null);
    }

    public SuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children to this view, so the bound fields resolve against its own
        // hierarchy.
        inflate(context, R.layout.view_suggestion_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound here; the bind methods fail if they are called before this runs.
        ButterKnife.bind(this);
    }

    public void bindUserItem(UserViewModel user) {
        // set the drawable
        suggestionIcon.setImageResource(R.drawable.ic_account_circle_black_24dp);
        // load user data into views
        suggestionText.setText(user.getName());
    }

    public void bindTextItem(String term) {
        // set the drawable
        suggestionIcon.setImageResource(R.drawable.ic_history_gray_24dp);
        // load text into view
        suggestionText.setText(term);
    }
}
