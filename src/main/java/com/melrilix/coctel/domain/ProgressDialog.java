/*
 * Two strings, Color and Background, read by Gson from the ProgressDialog key of Setting.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class ProgressDialog {
    @SerializedName("Color")
    public String Color;

    @SerializedName("Background")
    public String Background;
}
