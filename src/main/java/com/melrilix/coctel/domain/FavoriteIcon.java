/*
 * Holds two strings read from the JSON keys On and Off.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class FavoriteIcon {

    @SerializedName("Off")
    public String Off;

    @SerializedName("On")
    public String On;
}
