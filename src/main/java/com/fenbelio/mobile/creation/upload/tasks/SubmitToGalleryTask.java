/*
 * Publishes an already uploaded image or album to the gallery. doInBackground builds the item type
 * from the enum name and sends the hash and title with a form map from createParamMap. It then
 * hands a successful response to onSuccess and anything else to onError. createParamMap must run
 * before onSuccess because it resolves mTopicId, which onSuccess copies into the fallback item and
 * the analytics event. Success returns the gallery item; errors and exceptions end in null.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.CreationAnalytics;
import com.fenbelio.mobile.http.HttpException;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.ApiV3Error;
import com.fenbelio.mobile.common.model.ApiV3ErrorResponse;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.GalleryItemResponse;
import com.fenbelio.mobile.topics.TopicsHelper;
import com.fenbelio.mobile.util.JsonParser;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;

import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitToGalleryTask extends AsyncTask<String, Long, GalleryItem> {

    private static final String PARAM_TOPIC = "topic";
    private static final String PARAM_TERMS = "terms";
    private static final String PARAM_MATURE = "mature";

    /**
     * Stays -1 unless a topic name is given and resolved in createParamMap.
     */
    private long mTopicId = -1L;
    private String mImgurHash;
    private String mTitle;
    private String mTopic;
    private String matureContent;
    private GalleryItemType mGalleryItemType;

    public SubmitToGalleryTask(GalleryItemType galleryItemType, String imgurHash, String title, String topic, String matureSelection) {
        mImgurHash = imgurHash;
        mTitle = title;
        mTopic = topic;
        mGalleryItemType = galleryItemType;
        matureContent = matureSelection;
    }

    @Override
    public GalleryItem doInBackground(String... params) {
        GalleryItem item = null;
        try {
            // ALBUM becomes "album" and IMAGE becomes "image"; Locale.US keeps the lowercasing
            // independent of the device language.
            String itemType = mGalleryItemType.name().toLowerCase(Locale.US);
            final Call<GalleryItemResponse> call = ImgurApis.getApi().submitToGallery(itemType, mImgurHash, mTitle, createParamMap());
            final Response<GalleryItemResponse> response = call.execute();
            if (ResponseUtils.isSuccessWithBody(response) && response.body().isSuccess()) {
                item = onSuccess(response.body());
            } else {
                item = onError(response);
            }
        } catch (Exception e) {
        }
        // Any exception, including the HttpException that onError throws, is swallowed above, so
        // callers only see null on failure.
        return item;
    }

    private Map<String, String> createParamMap() {
        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(mTopic)) {
            mTopicId = TopicsHelper.getTopicId(mTopic, ImgurApplication.getAppContext());
            map.put(PARAM_TOPIC, String.valueOf(mTopicId));
        }
        // The terms flag is always sent as "1", while topic and mature are added only when they
        // have a value.
        map.put(PARAM_TERMS, "1");

        if (!TextUtils.isEmpty(matureContent)) {
            map.put(PARAM_MATURE, matureContent);
        }
        return map;
    }

    protected GalleryItem onSuccess(GalleryItemResponse galleryItemResponse) throws Exception {
        GalleryItem data = galleryItemResponse.getData();

        // manual fallback if data is not present
        if (galleryItemResponse.isSuccess() && data == null) {
            data = new GalleryItem();
            data.setId(mImgurHash);
            data.setTitle(mTitle);
            if (!TextUtils.isEmpty(mTopic)) {
                data.setTopic(mTopic);
                data.setTopicId(mTopicId);
            }
            // The link is the web base URI plus gallery/<hash>, and the account comes from the
            // signed-in user's name.
            data.setLink(EndpointConfig.getWebUri().buildUpon().appendPath("gallery").appendPath(mImgurHash).build().toString());
            data.setAccountUrl(ImgurApplication.component().imgurAuth().getUsername());
        }

        if (galleryItemResponse.isSuccess()) {
            // Analytics fire only on success, after any fallback item has been built.
            CreationAnalytics.generateAnalyticsEventShareOnImgur(mImgurHash, isAlbum(), mTopic, mTopicId);
        }
        return data;
    }

    protected GalleryItem onError(Response response) throws Exception {
        // Only a non-successful HTTP response is parsed for an API error; a successful HTTP
        // response whose body reports failure falls through and returns null.
        if (response != null && !response.isSuccessful()) {
            final ApiV3ErrorResponse errorObject = new JsonParser().<ApiV3ErrorResponse>fromJson(ResponseUtils.getResponseBodyText(response), ApiV3ErrorResponse.class);
            final ApiV3Error data = errorObject.getData();
            CreationAnalytics.generateAnalyticsEventShareOnImgurError(mImgurHash, data.getError());
            throw new HttpException(data.getError());
        }
        return null;
    }

    private boolean isAlbum() {
        return mGalleryItemType == GalleryItemType.ALBUM;
    }

    public enum GalleryItemType {
        ALBUM,
        IMAGE
    }
}
