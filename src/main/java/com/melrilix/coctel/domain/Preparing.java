/*
 * Gson mapping of a list of styled Text steps and a list of Video entries.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Preparing {

    @SerializedName("Steps")
    public List<Text> Steps;

    @SerializedName("Videos")
    public List<Video> Videos;

}
