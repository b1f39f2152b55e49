/*
 * Holds Moshi-decoded counts for each kind; the fields are package-private, so only code in this
 * package can read them.
 */
package com.fenbelio.mobile.common.model.larynx;

import com.squareup.moshi.Json;

public class ToastCounts {
    @Json(name = "replies") int replies;
    @Json(name = "comments") int comments;
    @Json(name = "mentions") int mentions;
    @Json(name = "trophies") int trophes;
    @Json(name = "votes") int votes;
    @Json(name = "views") int views;
}
