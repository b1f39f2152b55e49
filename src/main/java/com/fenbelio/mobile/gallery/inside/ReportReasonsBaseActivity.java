/*
 * Base screen logic for choosing a report reason. It builds radio buttons from three parallel
 * resource arrays and records the selected reason's id. It enables the report button once a reason
 * is picked, and manages an optional free-text reason with a live character count. A subclass must
 * assign reasonsRg, reportPostTv, communityTV and rootContainer before calling init. It must also
 * call setupOptionalReportReason before the optional-reason helpers are used. A screen-height
 * check decides whether the soft keyboard is open.
 */
package com.fenbelio.mobile.gallery.inside;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.ReportReason;
import com.fenbelio.mobile.common.web.LinkableSpan;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.util.text.SimpleTextWatcher;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportReasonsBaseActivity extends ImgurBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Id of the checked reason. It stays 0 until a radio is checked, while the report button is
     * still disabled.
     */
    protected int reasonId;
    protected RadioGroup reasonsRg;
    protected TextView communityTV;
    protected TextView reportPostTv;
    protected View rootContainer;
    /**
     * Disposed in onDestroy through RxUtils.safeDispose, which is given the field even if it was
     * never set.
     */
    protected Disposable reportSub;
    /**
     * Read from application resources when the activity is constructed. It is used only as the
     * limit shown in the counter text.
     */
    private int maxCountLength = ImgurApplication.component().resources().getInteger(R.integer.max_optional_report_reason_length);
    private EditText optionalReasonEditText;

    protected void showResponseToast(@StringRes int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    protected void showResponseToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Supplies the %s placeholder for each reason's subtitle. An unrecognised type is flagged and
     * yields an empty string.
     */
    private String getSubtitleType(PostAnalytics.ReportType reportType) {
        switch (reportType) {
            case TYPE_GALLERY_POST_VALUE:
                return getString(R.string.this_post);

            case TYPE_COMMENT_VALUE:
                return getString(R.string.this_comment);

            case TYPE_CONVERSATION_USER_VALUE:
                return getString(R.string.this_user);
            case TYPE_USER_VALUE:
                return getString(R.string.this_user);

            default:
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("Report type is not recognized: " + reportType));
                return "";
        }
    }

    private boolean isSoftwareKeyboardShowing() {
        int height = rootContainer.getHeight();
        // Keyboard check: the root container is compared with the device height minus the action
        // bar and a 32dp margin. For example, 2000px minus 168px minus 96px (32dp at 3x) gives a
        // threshold of 1736. A root of 1200px then counts as keyboard showing.
        int screenHeight = WindowUtils.getDeviceHeightPx() - getResources().getDimensionPixelOffset(R.dimen.actionbar_height) - (int) UnitUtils.dpToPx(32.0F);
        return height < screenHeight;
    }

    private List<ReportReason> setUpReasons(PostAnalytics.ReportType itemType, boolean isMature, @ArrayRes int titleArrayId,
                                            @ArrayRes int subtitleArrayId, @ArrayRes int valueArrayId) {
        Resources res = getResources();
        String[] titleArray = res.getStringArray(titleArrayId);
        String[] subtitleArray = res.getStringArray(subtitleArrayId);
        int[] valueArray = res.getIntArray(valueArrayId);

        List<ReportReason> reasons = new ArrayList<>();
        // The arrays are parallel by index, and the title array's length drives the loop. The
        // subtitle and value arrays must therefore be at least as long.
        for (int i = 0; i < titleArray.length; i++) {
            int value = valueArray[i];
            String title = titleArray[i];
            String prompt = "";
            String subtitle = String.format(subtitleArray[i], getSubtitleType(itemType));
            ReportReason r = new ReportReason();
            // For mature items, the reason whose id equals report_mature_id gets replacement texts
            // and is flagged. init then disables that radio, so it cannot be picked.
            if (isMature && value == res.getInteger(R.integer.report_mature_id)) {
                r.setMarkedMature(true);
                title = getString(R.string.report_reason_marked_mature);
                prompt = getString(R.string.report_reason_marked_mature_prompt);
                subtitle = getString(R.string.report_reason_marked_mature_desc);
            }
            r.setId(value);
            r.setTitle(title);
            r.setPrompt(prompt);
            r.setSubtitle(subtitle);
            reasons.add(r);
        }

        return reasons;
    }

    private void setupOptionalReasonHint(PostAnalytics.ReportType itemType) {
        switch (itemType) {
            case TYPE_GALLERY_POST_VALUE:
                optionalReasonEditText.setHint(R.string.optional_reason_for_post);
                break;
            case TYPE_COMMENT_VALUE:
                optionalReasonEditText.setHint(R.string.optional_reason_for_comment);
                break;
            case TYPE_USER_VALUE:
                optionalReasonEditText.setHint(R.string.optional_reason_for_user);
                break;
            case TYPE_CONVERSATION_USER_VALUE:
                optionalReasonEditText.setHint(R.string.optional_reason_for_user);
                break;
            default:
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException("Report type is not recognized: " + itemType));
                break;

        }
    }

    protected void disableOptionalReason() {
        // The keyboard is hidden only when the height check says it is open. The field is then
        // disabled whether the keyboard was open or not.
        if (isSoftwareKeyboardShowing()) {
            InputMethodUtils.hideSoftInput(optionalReasonEditText);
        }
        optionalReasonEditText.setEnabled(false);
    }

    protected String getOptionalReportReason() {
        // Trimmed, so "  spam  " is sent as "spam". The counter also shows the trimmed length.
        return optionalReasonEditText.getText().toString().trim();
    }

    public LinkableSpan.CommunityRules init(final Intent intent, @ArrayRes int titleArrayId,
                                            @ArrayRes int subtitleArrayId, @ArrayRes int valueArrayId) {
        boolean mature = intent.getBooleanExtra(ReportReasonsActivity.BUNDLE_IS_MATURE, false);
        List<ReportReason> reasons = setUpReasons(
                (PostAnalytics.ReportType) intent.getSerializableExtra(ReportReasonsActivity.BUNDLE_ITEM_TYPE),
                mature, titleArrayId, subtitleArrayId, valueArrayId);
        for (ReportReason reason : reasons) {
            // The radio is inflated without a parent and then added to the group. Its tag carries
            // the ReportReason that onCheckedChanged reads back.
            RadioButton radio = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_layout, null);
            radio.setText(StringUtils.getSpannedText(this, reason.getTitle(), reason.getPrompt(), reason.getSubtitle()));
            radio.setTag(R.id.tag_obj, reason);
            radio.setEnabled(!reason.isMarkedMature());
            reasonsRg.addView(radio);
        }

        reasonsRg.setOnCheckedChangeListener(this);
        // Stays disabled until onCheckedChanged sees the first selection.
        reportPostTv.setEnabled(false);
        // Returned so the subclass can attach analytics data to the community-rules link.
        LinkableSpan.CommunityRules communityRules = new LinkableSpan.CommunityRules(this, getString(R.string.community));
        communityRules.setHideUnderline(true);
        communityRules.setLinkColorRes(R.color.teal);
        SpannableString spanString = StringUtils.getLinkableText(this,
                R.string.community_rules_before_link, R.string.community_rules_after_link, communityRules);
        communityTV.setText(spanString);
        communityTV.setMovementMethod(LinkMovementMethod.getInstance());
        return communityRules;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the child whose view id matches the checked id and takes its reason id. Children
        // without a tag are skipped.
        for (int j = 0; j < group.getChildCount(); j++) {
            final RadioButton radio = (RadioButton) group.getChildAt(j);
            final ReportReason reason = (ReportReason) radio.getTag(R.id.tag_obj);
            if (reason != null && checkedId == radio.getId()) {
                reasonId = reason.getId();
            }
        }

        // Once enabled, the button stays enabled, even if the selection later changes.
        if (!reportPostTv.isEnabled()) {
            reportPostTv.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.safeDispose(reportSub);
    }

    protected void setupOptionalReportReason(PostAnalytics.ReportType postType, ScrollView scrollView, EditText optionalReasonEditText, TextView optionalReasonCountTv) {
        this.optionalReasonEditText = optionalReasonEditText;
        String countString = getString(R.string.optional_report_reason_count);
        // Starts at zero, for example showing 0 and the maximum before any text is typed.
        optionalReasonCountTv.setText(String.format(countString, 0, maxCountLength));
        this.optionalReasonEditText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change from the trimmed text, so trailing spaces do not
                // count.
                String currentCountString = String.format(countString, getOptionalReportReason().length(), maxCountLength);
                optionalReasonCountTv.setText(currentCountString);
            }
        });
        // On touch-down, if the keyboard does not yet seem open, the view scrolls to the bottom
        // after a short animation delay. This keeps the field visible as the keyboard opens.
        // Returning false lets the EditText handle the touch as usual.
        this.optionalReasonEditText.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isSoftwareKeyboardShowing()) {
                    scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN),
                            ResourceConstants.getAnimDurationMediumShort());
                }
            }
            return false;
        });

        setupOptionalReasonHint(postType);
    }
}
