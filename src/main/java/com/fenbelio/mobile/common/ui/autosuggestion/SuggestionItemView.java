/*
 * A RelativeLayout that shows one user suggestion. In its constructor it fills itself with the
 * bound layout's children and keeps the text and icon views. bindUserItem then loads the user's
 * avatar into the icon and writes the user's name into the text view.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.databinding.SuggestionItemViewBinding;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.AvatarUtils;

public class SuggestionItemView extends RelativeLayout {
    TextView suggestionText;
    AppCompatImageView suggestionIcon;

    public SuggestionItemView(Context context) {
        this(context, null);
    }

    public SuggestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The two-argument inflate attaches the bound views directly to this layout, so no extra
        // wrapper view is created.
        SuggestionItemViewBinding binding = SuggestionItemViewBinding.inflate(layoutInflater, this);
        this.suggestionText = binding.suggTv;
        this.suggestionIcon = binding.suggIcon;
    }

    public void bindUserItem(UserViewModel user) {
        AvatarUtils.loadAvatar(suggestionIcon, user.getAvatarUrl());
        suggestionText.setText(user.getName());
    }
}
