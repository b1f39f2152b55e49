/*
 * Shows a subtitle row by putting the view model's subtitle string into one TextView.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

public class TagOnboardingSubtitleViewHolder extends BaseViewHolder<TagOnboardingSubtitleViewModel> {

    TextView subtitleTextView;

    public TagOnboardingSubtitleViewHolder(View itemView) {
        super(itemView);

        // The view is looked up once here and reused on every bind.
        subtitleTextView = (TextView) itemView.findViewById(R.id.subtitle_tv);
    }

    @Override
    public void bind(TagOnboardingSubtitleViewModel data) {
        subtitleTextView.setText(data.subtitle);
    }
}
