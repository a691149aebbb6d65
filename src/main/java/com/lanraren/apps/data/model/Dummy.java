/*
 * Pairs a title and a value, both bound to JSON keys through @SerializedName, with an extra int
 * media that has no annotation, so Gson maps it under its own field name.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

public class Dummy {
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
    private int media;

    /**
     * Leaves media at 0; use the three-argument form to set it.
     */
    public Dummy(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public Dummy(String title, String value, int media) {
        this.title = title;
        this.value = value;
        this.media = media;
    }

    public int getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
