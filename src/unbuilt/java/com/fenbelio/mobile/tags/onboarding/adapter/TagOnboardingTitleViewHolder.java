package com.fenbelio.mobile.tags.onboarding.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * Class to wrap view elements for handling display of a title item in the {@link TagOnboardingAdapter}
 */
public class TagOnboardingTitleViewHolder extends BaseViewHolder<TagOnboardingTitleViewModel> {
    TextView titleTextView;

    /**
     * The view is looked up once here, so bind only has to set the text.
     */
    public TagOnboardingTitleViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_tv);
    }

    @Override
    public void bind(TagOnboardingTitleViewModel viewModel) {
        titleTextView.setText(viewModel.title);
    }
}
