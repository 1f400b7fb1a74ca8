/*
 * Gson mapping of one Tips entry: a Photo string, a styled Title and a Details string.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class TipItem {

    @SerializedName("Photo")
    public String Photo;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Details")
    public String Details;

}
