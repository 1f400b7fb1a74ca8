/*
 * An Image string and an Integer Time, which is null when absent.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Splash {

    @SerializedName("Image")
    public String Image;

    @SerializedName("Time")
    public Integer Time;

}
