/*
 * Lets the user pick one topic for a post from a radio group filled from the local database, and
 * set a mature-content flag. The picks go back in a result intent. onCreate reads the title, topic
 * and flag from the starting intent and starts an async topic load. setTopics then adds one radio
 * button per topic, tagged with its Topic. The group listener keeps topicName current and enables
 * publish. Publish returns the picks with UPLOAD_REQ_SENT only when both title and topic are
 * non-empty, while back returns them without that flag. A failed load shows an indefinite snackbar
 * whose retry loads again.
 */
package com.fenbelio.mobile.creation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.topics.TopicModel;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.klinker.android.link_builder.TouchableMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link android.app.Activity} for choosing the topic and the mature content flag of a post before uploading it.
 */
public class ChooseTopicActivity extends ImgurBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private static final int TOPICS_COLUMN_NAME = 2;
    private static final int TOPICS_COLUMN_DESC = 3;

    /**
     * These are the keys for the extras read from the starting intent in onCreate.
     */
    public static final String POST_TITLE = "post_title";
    public static final String POST_DESC = "post_desc";
    public static final String POST_TOPIC = "post_topic";
    public static final String POST_MATURE = "postMature";

    /**
     * Both publish and back write these result keys, so the caller gets the current picks either
     * way.
     */
    public static final String RESULT_SELECTED_TOPIC = "result_selected_topic";
    public static final String RESULT_MATURE = "result_mature";

    public static final String UPLOAD_MESSENGER = "upload_messenger";
    /**
     * This is set to true only by a publish tap, which tells the caller that the user asked to
     * upload rather than just leaving.
     */
    public static final String UPLOAD_REQ_SENT = "upload_request_sent";

    @BindView(R.id.tv_publish)
    TextView publishTv;

    @BindView(R.id.rg_topics)
    RadioGroup topicsRg;

    @BindView(R.id.cb_mature)
    CheckBox matureContentCb;

    private String title;
    private String description;
    /**
     * This starts as the topic from the intent and is replaced each time the radio group reports a
     * checked button.
     */
    private String topicName;
    private boolean hasMatureContent;

    /**
     * This keeps the current error snackbar so that repeated load failures do not stack several
     * copies.
     */
    Snackbar topicsErrorSnackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_activity_choose_topic));

        final Intent startingIntent = getIntent();
        title = startingIntent.getStringExtra(POST_TITLE);
        description = startingIntent.getStringExtra(POST_DESC);
        topicName = startingIntent.getStringExtra(POST_TOPIC);
        hasMatureContent = startingIntent.getBooleanExtra(POST_MATURE, false);

        loadTopics();

        // Publish stays disabled until onCheckedChanged sees a checked radio button.
        publishTv.setEnabled(false);

        // The listener is attached here, before the async load delivers topics. That way a
        // preselected topic in setTopics also goes through onCheckedChanged.
        topicsRg.setOnCheckedChangeListener(this);
        matureContentCb.setChecked(hasMatureContent);

        // clicking the link in the mature content text shows a snackbar message over the topics view.
        Link topicsLink = new Link(getString(R.string.mature_content_topics_link))
                .setTextColor(getResources().getColor(R.color.blue))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        // The snackbar is anchored to the topics view. If that view is absent from
                        // the layout, the click does nothing.
                        View myView = findViewById(R.id.v_topics_view);
                        if (myView != null) {
                            Snackbar snackbar = Snackbar
                                    .make(myView, getString(R.string.mature_content_snack_message), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            TextView tv = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                            // The snackbar text's line limit is raised to 10 so the longer
                            // explanation is not cut off.
                            tv.setMaxLines(10);
                            snackbar.show();
                        }
                    }
                });

        matureContentCb.setClickable(true);
        // This movement method lets the link span inside the checkbox label receive touches, so
        // tapping it fires the link listener.
        matureContentCb.setMovementMethod(TouchableMovementMethod.Companion.getInstance());
        matureContentCb.setText(LinkBuilder.from(this, getString(R.string.mature_content_opt_in))
                .addLink(topicsLink)
                .build());
    }

    /**
     * The query runs on the IO scheduler and its result arrives on the main thread, because
     * setTopics changes views. An error is logged and replaced by a retry snackbar.
     */
    final void loadTopics() {
        TopicObservables.loadTopicsFromDb(false, false)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<TopicModel>>() {
                    @Override
                    public void call(List<TopicModel> topicModels) {
                        setTopics(topicModels);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timber.log.Timber.d(throwable, "Error loading topics from the database");
                        showRetryLoaderSnackbar(R.string.load_topics_failure);
                    }
                });
    }

    /**
     * Each model is copied into a Topic, and one radio button is added per topic in list order. A
     * null or empty list adds no buttons.
     */
    final void setTopics(List<TopicModel> topicModels) {
        List<Topic> topicList = new ArrayList<>();
        if (!ListUtils.isEmpty(topicModels)) {
            for (TopicModel topicModel : topicModels) {
                Topic topic = new Topic();
                topic.setName(topicModel.name);
                topic.setDescription(topicModel.description);
                topicList.add(topic);
            }
        }

        for (Topic topic : topicList) {
            // The button is inflated with no parent, so addView gives it the radio group's default
            // layout params.
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.radio_button_topic, null);
            topicsRg.addView(radioButton);

            // preselect the topic that was passed in with the starting intent.
            boolean isSelectedTopic = !TextUtils.isEmpty(topicName) && topicName.equals(topic.getName());
            // The checked topic's description uses gray50 and every other topic uses gray_dark.
            // onCheckedChanged repaints with the same rule.
            int descriptionColor = R.color.gray_dark;
            if (isSelectedTopic) {
                descriptionColor = R.color.gray50;
                radioButton.setChecked(true);
            }

            radioButton.setText(StringUtils.getSpannedText(ChooseTopicActivity.this, topic.getName(),
                    topic.getDescription(), descriptionColor));
            // The Topic is stored under the mature_content_cb id, which serves only as a tag key.
            // onCheckedChanged reads it back with the same key.
            radioButton.setTag(R.id.mature_content_cb, topic);
        }
    }

    @OnClick(R.id.tv_publish)
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.tv_publish) {
            // If the title or topic is empty, the tap does nothing and no result is set. Nothing
            // in this class changes the title after onCreate.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(topicName)) {
                generateAnalyticsEventShareOnImgurButton();

                Toast.makeText(ChooseTopicActivity.this, R.string.upload_sent_msg, Toast.LENGTH_LONG).show();
                Intent resultIntent = new Intent();
                resultIntent.putExtra(UPLOAD_REQ_SENT, true);
                resultIntent.putExtra(RESULT_SELECTED_TOPIC, topicName);
                resultIntent.putExtra(RESULT_MATURE, hasMatureContent);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    /**
     * Every child is repainted on each change. The checked button gets gray50 and becomes
     * topicName, and all others go back to gray_dark. Children without a Topic tag are skipped.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            Topic radioTopic = (Topic) radioButton.getTag(R.id.mature_content_cb);
            if (radioTopic != null) {
                int descriptionColor = R.color.gray_dark;
                if (checkedId == radioButton.getId()) {
                    topicName = radioTopic.getName();
                    descriptionColor = R.color.gray50;
                }
                radioButton.setText(StringUtils.getSpannedText(ChooseTopicActivity.this, radioTopic.getName(),
                        radioTopic.getDescription(), descriptionColor));
            }
        }

        // Publish is enabled on the first selection and is never disabled again afterwards.
        if (!publishTv.isEnabled()) {
            publishTv.setEnabled(true);
        }
    }

    private void generateAnalyticsEventShareOnImgurButton() {
        // Add interaction analytics
        ImgurApplication.getInstance().getAnalytics().generateEvent("shareOnImgurButton");
    }

    /**
     * Back also reports RESULT_OK with the current topic and mature flag, but without
     * UPLOAD_REQ_SENT. The result has to be set before super.onBackPressed finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_SELECTED_TOPIC, topicName);
        resultIntent.putExtra(RESULT_MATURE, hasMatureContent);
        setResult(Activity.RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    @OnCheckedChanged(R.id.cb_mature)
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is the only place the mature flag changes after onCreate. It is also called once
        // when onCreate checks the box from the intent value.
        hasMatureContent = isChecked;
    }

    final void showRetryLoaderSnackbar(int stringId) {
        // A new snackbar is built only when none exists or the previous one is no longer shown.
        if (topicsErrorSnackbar == null || !topicsErrorSnackbar.isShown()) {
            topicsErrorSnackbar = Snackbar.make(findViewById(android.R.id.content), stringId, Snackbar.LENGTH_INDEFINITE);
            topicsErrorSnackbar.setActionTextColor(getResources().getColor(R.color.yellow))
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The reference is cleared before reloading, so a failure in this
                            // retry always shows a fresh snackbar, even while the old one is still
                            // animating away.
                            topicsErrorSnackbar = null;
                            loadTopics();
                        }
                    });
            topicsErrorSnackbar.show();
        }
    }
}
