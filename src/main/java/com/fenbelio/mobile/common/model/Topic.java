/*
 * Model for one gallery topic: display fields, flags, a numeric id, an optional hero image and a
 * top post. Its fields are private and reached only through accessors, which store and return
 * references as given.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Topic {
    @JsonField
    private String css;

    @JsonField
    private String description;

    @JsonField
    private boolean ephemeral;

    // Read by LoganSquare's mapper only: the API's Moshi reader has no type for the GalleryItem
    // interface, so it leaves the hero image out of the tags list's galleries.
    @JsonField(name = "heroImage")
    @Json(ignore = true)
    private GalleryItem heroImage;

    /**
     * Held as a long, so ids beyond the int range fit.
     */
    @JsonField
    private long id;

    /**
     * Explicit names keep camelCase JSON keys here and on topPost, because the class's underscore
     * naming policy would otherwise turn isHero into is_hero.
     */
    @JsonField(name = "isHero")
    private boolean isHero;

    @JsonField
    private String name;

    /**
     * The JSON key is the single word readonly, not read_only.
     */
    @JsonField(name = "readonly")
    @Json(name = "readonly")
    private boolean readOnly;

    @JsonField(name = "topPost")
    private TopPost topPost;

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GalleryItem getHeroImage() {
        return heroImage;
    }

    public void setHeroImage(GalleryItem heroImage) {
        this.heroImage = heroImage;
    }

    public boolean isEphemeral() {
        return ephemeral;
    }

    public void setEphemeral(boolean ephemeral) {
        this.ephemeral = ephemeral;
    }

    public long getId() {
        return id;
    }

    /**
     * Named getIsHero rather than isHero; the Topic mapper calls it by this name.
     */
    public boolean getIsHero() {
        return isHero;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHero(boolean hero) {
        isHero = hero;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public TopPost getTopPost() {
        return topPost;
    }

    public void setTopPost(TopPost topPost) {
        this.topPost = topPost;
    }
}
