/*
 * Two strings read by Gson: Url and Preview_Image.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("Url")
    public String Url;

    @SerializedName("Preview_Image")
    public String Preview_Image;


}
