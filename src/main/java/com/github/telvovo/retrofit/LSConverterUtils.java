/*
 * Holds the JSON media type shared by the request body converters.
 */
package com.github.telvovo.retrofit;

import com.squareup.okhttp.MediaType;

/* package */ abstract class LSConverterUtils {

    static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

}
