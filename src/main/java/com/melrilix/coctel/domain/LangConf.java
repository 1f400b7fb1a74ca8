/*
 * Read by Gson from the Lang key of Setting: On and Off strings plus a styled Title.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class LangConf {

    @SerializedName("On")
    public String On;

    @SerializedName("Off")
    public String Off;

    @SerializedName("Title")
    public Text Title;
}
