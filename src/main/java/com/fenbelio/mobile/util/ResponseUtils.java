package com.fenbelio.mobile.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ApiV3CommentError;
import com.fenbelio.mobile.common.model.ApiV3CommentErrorResponse;
import com.fenbelio.mobile.common.model.ApiV3Error;
import com.fenbelio.mobile.common.model.ApiV3ErrorResponse;
import com.fenbelio.mobile.common.model.BasicApiV3Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Utility class to help with common tasks regarding API responses.
 */
public class ResponseUtils {

    /**
     * Returns the appropriate message based on the incoming throwable. Note that if errorMsg
     * is 0, this method may return null.
     *
     * @param error           Incoming throwable to evaluate.
     * @param networkErrorMsg Custom message to use for network error.
     * @param errorMsg        Incoming error from a call to the API.
     * @return If throwable is a network error, networkErrorMsg will be returned. If throwable is
     * an API error, the incoming errorMsg is attempted to be parsed and displayed. Otherwise
     * errorMsg is returned, or null if errorMsg is 0.
     */
    public static String getErrorMsgFromThrowable(Throwable error, @StringRes int networkErrorMsg, @StringRes int errorMsg) {
        // Passing 0 as the 429 message turns off the check on the HTTP status. A 429 status inside
        // the JSON body still yields the template, filled with an empty message.
        return getErrorMsgFromThrowable(error, networkErrorMsg, errorMsg, 0);
    }

    /**
     * Returns the appropriate message based on the incoming throwable. Note that if errorMsg
     * is 0, this method may return null.
     *
     * @param error                Incoming throwable to evaluate.
     * @param networkErrorMsg      Custom message to use for network error.
     * @param errorMsg             Incoming error from a call to the API.
     * @param specialLimitErrorMsg Custom message to use when the API returns a 429 (too many requests)
     * @return If throwable is a network error, networkErrorMsg will be returned. If throwable is
     * an API error, the incoming errorMsg is attempted to be parsed and displayed. Otherwise
     * errorMsg is returned, or null if errorMsg is 0.
     */
    public static String getErrorMsgFromThrowable(Throwable error, @StringRes int networkErrorMsg, @StringRes int errorMsg, @StringRes int specialLimitErrorMsg) {
        // A resource id of 0 becomes a null string, and that message is then treated as absent.
        return getErrorMsgFromThrowable(
                error,
                networkErrorMsg != 0 ? ImgurApplication.getAppContext().getString(networkErrorMsg) : null,
                errorMsg != 0 ? ImgurApplication.getAppContext().getString(errorMsg) : null,
                specialLimitErrorMsg
        );
    }

    @Nullable
    public static String getResponseBodyText(Throwable error) {
        if (error instanceof HttpException) {
            return getResponseBodyText(((HttpException) error).response());
        }
        return null;
    }

    @Nullable
    public static String getResponseBodyText(Response<?> response) {
        // Reads and closes the error body. An OkHttp body can be read only once, so a later read
        // of the same response will not get this text. A missing body or a failed read returns
        // null. Bytes are decoded as UTF-8 whatever charset the response declares.
        if (response != null) {
            try {
                try (ResponseBody errorBody = response.errorBody()) {
                    byte[] bytes = errorBody.bytes();
                    return new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Returns the appropriate message based on the incoming throwable. Note that if errorMsg
     * is null, this method may return null.
     *
     * @param error                Incoming throwable to evaluate.
     * @param networkErrorMsg      Custom message to use for network error.
     * @param errorMsg             Incoming error from a call to the API.
     * @param specialLimitErrorMsg Custom message to use when the API returns a 429 (too many requests)
     * @return If throwable is a network error, networkErrorMsg will be returned. If throwable is
     * an API error, the incoming errorMsg is attempted to be parsed and displayed. Otherwise
     * errorMsg is returned.
     */
    public static String getErrorMsgFromThrowable(Throwable error, String networkErrorMsg, String errorMsg, @StringRes int specialLimitErrorMsg) {
        // Checks run in this order: IOException, then HTTP 429, then the error JSON. An
        // IOException with a null network message falls through and returns errorMsg.
        if (isNetworkError(error) && networkErrorMsg != null) {
            return networkErrorMsg;
        } else if (isHttpError(error)) {
            HttpException httpEx = (HttpException) error;
            // A 429 with a non-zero special message returns common_token_template filled with that
            // message, and the body is never read.
            if (httpEx.code() == 429 && specialLimitErrorMsg != 0) {
                String specialLimitMsg = ImgurApplication.getInstance().getString(specialLimitErrorMsg);
                return ImgurApplication.getInstance().getString(R.string.common_token_template, specialLimitMsg);
            } else {
                String responseText = getResponseBodyText(error);
                // An empty body, or a JSON message that is empty, leaves errorMsg as the result.
                if (!TextUtils.isEmpty(responseText)) {
                    String errMsg = ResponseUtils.getErrorMessageFromJson(responseText, specialLimitErrorMsg);
                    if (!TextUtils.isEmpty(errMsg)) {
                        return errMsg;
                    }
                }
            }
        }

        return errorMsg;
    }

    @Nullable
    public static String getErrorMessageFromJson(String json) {
        return getErrorMessageFromJson(json, 0);
    }

    @Nullable
    public static String getErrorMessageFromJson(String json, @StringRes int specialLimitErrorMsg) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser parser = new JsonParser();
                BasicApiV3Response error = parser.fromJson(json, BasicApiV3Response.class);
                if (error != null) {
                    // A 429 status inside the JSON body takes precedence over data.error. With a
                    // resource id of 0 the template is filled with an empty string.
                    if (error.getStatus() == 429) {
                        String specialLimitMsg = specialLimitErrorMsg == 0 ? "" : ImgurApplication.getInstance().getString(specialLimitErrorMsg);
                        return ImgurApplication.getInstance().getString(R.string.common_token_template, specialLimitMsg);
                    } else if (error.getData() != null) {
                        Object dataError = error.getData().get("error");
                        // Only a String value under data.error is returned; any other value gives
                        // null.
                        if (dataError instanceof String) {
                            return (String) dataError;
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure gives null, the same as finding no message.
                return null;
            }
        }
        return null;
    }

    /**
     * @param error Exception which occurred
     * @return HTTP status or -1 if error was not an HttpException
     */
    public static int getStatusCode(@NonNull Throwable error) {
        int statusCode = -1;
        if (error instanceof HttpException) {
            statusCode = ((HttpException) error).code();
        }
        return statusCode;
    }

    /**
     * Returns whether or not the throwable is a network type error or not.
     */
    public static boolean isNetworkError(@NonNull Throwable e) {
        return (e instanceof IOException);
    }

    /**
     * Returns whether or not the throwable is an API type error or not.
     */
    public static boolean isHttpError(@NonNull Throwable e) {
        // Any HttpException counts except one with code 200.
        return (e instanceof HttpException)
                && ((HttpException) e).code() != 200;
    }

    public static String getV3CommentErrorMessageFromJson(@Nullable Response<?> response, @StringRes int fallbackError) {
        String json = getResponseBodyText(response);
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser parser = new JsonParser();
                ApiV3CommentErrorResponse commentError = parser.fromJson(json, ApiV3CommentErrorResponse.class);

                // Only the first error's detail is shown, capitalized. Every other path returns
                // the fallback text.
                if (commentError != null && !ListUtils.isEmpty(commentError.getErrors())) {
                    ApiV3CommentError e = commentError.getErrors().get(0);
                    if (!TextUtils.isEmpty(e.getDetail())) {
                        return StringUtils.capitalize(e.getDetail());
                    }
                }
            } catch (Exception ex) {
                return ImgurApplication.getInstance().getString(fallbackError);
            }
        }
        return ImgurApplication.getInstance().getString(fallbackError);
    }

    public static String getV3ErrorMessageFromJson(@Nullable Response<?> response, @StringRes int fallbackError) {
        String json = getResponseBodyText(response);
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser parser = new JsonParser();
                ApiV3ErrorResponse commentError = parser.fromJson(json, ApiV3ErrorResponse.class);

                if (commentError != null) {
                    // A missing data object throws inside the try, and that also ends in the
                    // fallback.
                    ApiV3Error error = commentError.getData();
                    if (!TextUtils.isEmpty(error.getError())) {
                        return error.getError();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return ImgurApplication.getInstance().getString(fallbackError);
            }
        }
        return ImgurApplication.getInstance().getString(fallbackError);
    }

    /**
     * Requires both an HTTP 2xx status and the body's own success flag.
     */
    public static boolean isSuccess(Response<BasicApiV3Response> response) {
        if (response != null && response.isSuccessful()) {
            BasicApiV3Response data = response.body();
            if (data != null && data.isSuccess()) {
                return true;
            }
        }
        return false;
    }

    /**
     * HTTP 2xx with a non-null body; the contents of the body are not checked.
     */
    public static boolean isSuccessWithBody(Response<?> response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            return true;
        }

        return false;
    }
}
