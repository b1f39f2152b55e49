/*
 * Builds the report-user screen on top of the shared report-reasons base activity and sends the
 * chosen reason for the user id passed in the launching intent. onCreate fills the base class's
 * view fields from the inflated binding, then loads this screen's reason arrays through init. A
 * tap on the report button sends the report through MessagingObservables.reportUser, shows a toast
 * with the outcome and closes the screen.
 */
package com.fenbelio.mobile.messaging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.databinding.ReportReasonsActivityBinding;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.inside.ReportReasonsBaseActivity;
import com.fenbelio.mobile.util.RxUtils;

/**
 * Screen for user to report another user.
 */
public class ReportUserActivity extends ReportReasonsBaseActivity implements View.OnClickListener {

    public static final String EXTRA_USER_ID = "extra_user_id";

    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ReportReasonsActivityBinding binding = ReportReasonsActivityBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.report_user_title);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        // The inherited view fields are assigned here, before init and the optional-reason setup
        // run.
        rootContainer = binding.rootContainer;
        reasonsRg = binding.reasonsRg;
        reportPostTv = binding.reportPostTv;
        communityTV = binding.communityRulesTv;

        init(getIntent(), R.array.messaging_report_reason_titles, R.array.messaging_report_reason_subtitles,
            R.array.messaging_report_reason_ids);
        reportPostTv.setOnClickListener(this);
        setupOptionalReportReason(PostAnalytics.ReportType.TYPE_USER_VALUE, binding.scrollView, binding.optionalReason, binding.optionalReasonCountTv);
    }

    @Override
    public void onClick(View view) {
        // With a missing or empty user id the tap is ignored and the screen stays open.
        if (!TextUtils.isEmpty(userId) && view.getId() == R.id.report_post_tv) {
            disableOptionalReason();

            // Any earlier request is disposed first, so repeated taps leave only the newest
            // request to toast and finish.
            RxUtils.safeDispose(reportSub);
            reportSub = MessagingObservables.reportUser(userId, reasonId, getOptionalReportReason())
                .compose(RxUtils.applyApiRequestSchedulers()).subscribe((BasicApiV3Response response) -> {
                    // reportUser turns API errors into a response whose success flag is false, so
                    // those failures reach the else branch rather than the error callback.
                    if (response != null && response.isSuccess()) {
                        showResponseToast(R.string.reported);
                    } else {
                        showResponseToast(R.string.error_reporting);
                    }
                    finish();
                }, throwable -> {
                    showResponseToast(R.string.error_reporting);
                    finish();
                });

        }
    }

}
