/*
 * Reads the bundled json/topics.json asset, parses it into a TopicsResponse and emits its
 * TopicData once, so the asset is only read when something subscribes. A missing or unparsable
 * file, a null response or null data all produce an empty Observable rather than an error.
 */
package com.fenbelio.mobile.topics;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.TopicData;
import com.fenbelio.mobile.model.TopicsResponse;
import com.fenbelio.mobile.util.StreamUtils;

import timber.log.Timber;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func0;

// Convenience class for lazily loading topics from json file

final class TopicJsonLoader implements Func0<Observable<TopicData>> {
    @Override
    public Observable<TopicData> call() {
        InputStream in = null;
        try {
            TopicData result = null;
            in = ImgurApplication.getAppContext().getAssets().open("json/topics.json");
            final TopicsResponse topics = LoganSquare.parse(in, TopicsResponse.class);
            if (topics != null) {
                result = topics.getData();
            }
            return result != null ? Observable.just(result) : Observable.<TopicData>empty();
        } catch (Exception e) {
            Timber.d(e, "Error loading topics from json");
        } finally {
            // Runs even after the return inside the try, so the asset stream is released on
            // success and on failure alike.
            StreamUtils.safelyClose(in);
        }
        return Observable.empty();
    }
}
