package com.lanraren.apps.data.model.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Title and text of the dialog shown when an identity check has reached its limit.
 */
public final class DialogLimitContent {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
