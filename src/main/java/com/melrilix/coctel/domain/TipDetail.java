/*
 * Two plain strings, Photo and Description, read by Gson.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class TipDetail {

    @SerializedName("Photo")
    public String Photo;

    @SerializedName("Description")
    public String Description;

}
