/*
 * Gson mapping of a range and three color strings. Min and Max are boxed Integers, so either may
 * be null when its key is absent.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class SeekBar {

    @SerializedName("Min")
    public Integer Min;

    @SerializedName("Max")
    public Integer Max;

    @SerializedName("IndicatorColor")
    public String IndicatorColor;

    @SerializedName("ProgressColor")
    public String ProgressColor;

    @SerializedName("TrackColor")
    public String TrackColor;

}
