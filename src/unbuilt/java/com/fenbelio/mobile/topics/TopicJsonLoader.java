package com.fenbelio.mobile.topics;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.model.TopicData;
import com.fenbelio.mobile.model.TopicsResponse;
import com.fenbelio.mobile.util.StreamUtils;

import f.a.a_2;

import java.io.InputStream;

import rx.c.g_2;
import rx.k;

// Convenience class for lazily loading topics from json file

final class TopicJsonLoader implements g_2<k<TopicData>> {
    @Override
    public k<TopicData> call() {
        InputStream in = null;
        try {
            TopicData result = null;
            in = ImgurApplication.getAppContext().getAssets().open("json/topics.json");
            final TopicsResponse topics = LoganSquare.parse(in, TopicsResponse.class);
            if (topics != null) {
                result = topics.getData();
            }
            return result != null ? k.just(result) : k.<TopicData>empty();
        } catch (Exception e) {
            a_2.d(e, "Error loading topics from json");
        } finally {
            StreamUtils.safelyClose(in);
        }
        return k.empty();
    }
}
