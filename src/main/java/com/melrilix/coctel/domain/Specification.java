/*
 * Gson mapping of a Photo string with styled Title and Subtitle texts.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Specification {

    @SerializedName("Photo")
    public String Photo;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Subtitle")
    public Text Subtitle;
}
