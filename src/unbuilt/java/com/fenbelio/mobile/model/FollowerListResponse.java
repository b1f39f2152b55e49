/*
 * Holds one follower-list response whose only mapped JSON field, "data", carries a list of
 * FollowedUserModel entries.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FollowerListResponse {


  public List<FollowedUserModel> getFollowedUserList() {
    return followedUserList;
  }

  public void setFollowedUserList(List<FollowedUserModel> followedUserList) {
    this.followedUserList = followedUserList;
  }

  /**
   * The list may be null, which happens when the JSON value is not an array, and serialization
   * then omits the key.
   */
  @JsonField(name = "data")
  private List<FollowedUserModel> followedUserList;


}
