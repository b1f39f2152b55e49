/*
 * Binds a title row by setting the view model's title string on the titleTextView, which is found
 * once in the constructor so rebinding only updates text.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

public class TagOnboardingTitleViewHolder extends BaseViewHolder<TagOnboardingTitleViewModel> {

//--------------------------------------- Members ---------------------------------------

    TextView titleTextView;

//------------------------------------- Constructor -------------------------------------

    public TagOnboardingTitleViewHolder(View itemView) {
        super(itemView);
        this.titleTextView = itemView.findViewById(R.id.titleTextView);
    }

//--------------------------------------- Public methods ------------------------------------------------

    @Override
    public void bind(TagOnboardingTitleViewModel tagViewModel) {
        // The title is passed to setText as it is, with no fallback for null or empty values.
        titleTextView.setText(tagViewModel.title);
    }

}
