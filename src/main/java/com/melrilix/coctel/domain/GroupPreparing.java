/*
 * Same shape as GroupInfo: Visibility, Title, File and LineColor, each left null by Gson when its
 * key is absent.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class GroupPreparing {

    @SerializedName("Visibility")
    public Boolean Visibility;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("File")
    public String File;

    @SerializedName("LineColor")
    public String LineColor;

}
