package com.fenbelio.mobile.creation;

/**
 * One image of the post being edited in the sort screen: its local uri, title and description, as
 * read from its upload queue row. Items are told apart as objects (the sort screen keys their
 * database ids by item), not by their values.
 */
public class ImageUploadItem {

    private String imageUri;
    private String title;
    private String description;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
