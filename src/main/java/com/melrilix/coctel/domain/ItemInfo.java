/*
 * Gson mapping of three styled Text values (Title, Value, Extension) and a Background string.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class ItemInfo {

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Value")
    public Text Value;

    @SerializedName("Extension")
    public Text Extension;

    @SerializedName("Background")
    public String Background;

}
