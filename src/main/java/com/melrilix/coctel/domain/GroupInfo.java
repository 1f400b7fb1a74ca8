/*
 * Gson mapping of a section with a Visibility flag, which is a boxed Boolean and stays null when
 * the key is missing.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class GroupInfo {

    @SerializedName("Visibility")
    public Boolean Visibility;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("File")
    public String File;

    @SerializedName("LineColor")
    public String LineColor;

}
