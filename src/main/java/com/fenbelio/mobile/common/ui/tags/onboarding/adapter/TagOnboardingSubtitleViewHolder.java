/*
 * Binds a subtitle row by copying the view model's subtitle string into the layout's subtitle
 * TextView.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

public class TagOnboardingSubtitleViewHolder extends BaseViewHolder<TagOnboardingSubtitleViewModel> {

//--------------------------------------- Members ---------------------------------------

    TextView subtitleTextView;

//------------------------------------- Constructor -------------------------------------

    public TagOnboardingSubtitleViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once, when the holder is created, so each rebind only sets text.
        this.subtitleTextView = itemView.findViewById(R.id.subtitle);
    }

    @Override
    public void bind(TagOnboardingSubtitleViewModel viewModelBase) {
        subtitleTextView.setText(viewModelBase.subtitle);
    }
}
