package com.fenbelio.mobile.common.model.favoritefolder;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A page of favorites, under "data".
 */
public class FavoriteArrayResponse {
    @Json(name = "data") private List<Favorite> data;

    public List<Favorite> getData() {
        return data;
    }
}
