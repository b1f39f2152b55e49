/*
 * Holds a tag listing: a featured name plus lists of Topic and TagItem entries, which its
 * LoganSquare mapper fills through the setters and reads through the getters.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TagsListData {

  @JsonField(name = "featured")
  private String featuredTagName;

  /**
   * Has no explicit name, so the naming policy applies; "galleries" has no capitals and keeps its
   * name.
   */
  @JsonField
  private List<Topic> galleries;

  @JsonField(name = "tags")
  private List<TagItem> tagItems;

  public String getFeaturedTagName() {
    return featuredTagName;
  }

  public List<Topic> getGalleries() {
    return galleries;
  }

  public List<TagItem> getTagItems() {
    return tagItems;
  }

  public void setFeaturedTagName(String featuredTagName) {
    this.featuredTagName = featuredTagName;
  }

  public void setGalleries(List<Topic> galleries) {
    this.galleries = galleries;
  }

  public void setTagItems(List<TagItem> tagItems) {
    this.tagItems = tagItems;
  }
}
