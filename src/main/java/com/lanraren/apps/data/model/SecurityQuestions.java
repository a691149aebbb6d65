/*
 * Gson fills id and text from the server's keys. An absent id reads as 0 and an absent text as
 * null.
 */
package com.lanraren.apps.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One security question the user can pick and answer.
 */
public class SecurityQuestions {

    @SerializedName("id")
    private int id;

    @SerializedName("text")
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
