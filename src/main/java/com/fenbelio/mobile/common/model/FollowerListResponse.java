/*
 * Maps the JSON data array of a follower list response to a list of FollowedUserModel entries.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class FollowerListResponse {
    @Json(name = "data")
    private List<FollowedUserModel> followedUserList;

    public List<FollowedUserModel> getFollowedUserList() {
        return followedUserList;
    }

    public void setFollowedUserList(List<FollowedUserModel> followedUserList) {
        this.followedUserList = followedUserList;
    }
}
