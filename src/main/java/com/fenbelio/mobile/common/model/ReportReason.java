/*
 * Mutable holder for a report reason: an id, prompt, title, subtitle and a mature flag, each read
 * and written through plain getters and setters with no checks.
 */
package com.fenbelio.mobile.common.model;

@SuppressWarnings({"unused"})
public class ReportReason {
    // Fields start as 0, null or false until a setter assigns them, and the setters accept null
    // strings.
    private int id;
    private String prompt;
    private String subtitle;
    private String title;
    private boolean markedMature;

    public int getId() {
        return id;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMarkedMature() {
        return markedMature;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarkedMature(boolean markedMature) {
        this.markedMature = markedMature;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
