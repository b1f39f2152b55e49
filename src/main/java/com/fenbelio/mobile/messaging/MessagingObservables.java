package com.fenbelio.mobile.messaging;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.BasicApiV3Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;

import timber.log.Timber;

public class MessagingObservables {

    /**
     * Sends a report for a user.
     *
     * @param toUserId User being reported
     * @param reasonId Id of the report reason
     * @param reason   Optional string containing free-form note describing the reason for report
     * @return stream with the BasicApiV3Response response, or a failed response on error
     */
    public static Observable<BasicApiV3Response> reportUser(final String toUserId, int reasonId, String reason) {
        // API errors become an unsuccessful response with status 400, so subscribers get a normal
        // value instead of the stream ending in an error from this call.
        return Observable.fromPublisher(ImgurApplication.component().messagingApi().reportUser(toUserId, reasonId, reason)
            .onErrorReturn(throwable -> {
                Timber.e(throwable, "Error reporting user");
                BasicApiV3Response response = new BasicApiV3Response();
                response.setStatus(400);
                response.setSuccess(false);
                return response;
            }).toFlowable(BackpressureStrategy.BUFFER));
    }

}
