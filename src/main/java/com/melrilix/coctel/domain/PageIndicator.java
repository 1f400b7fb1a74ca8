/*
 * Gson mapping of indicator settings. Here the Padding key holds a single Integer, whereas in Text
 * and Photo it holds a Padding object.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class PageIndicator {

    @SerializedName("Size")
    public Integer Size;

    @SerializedName("Padding")
    public Integer Padding;

    @SerializedName("Gravity")
    public Integer Gravity;

    @SerializedName("Select")
    public String Select;

    @SerializedName("UnSelect")
    public String UnSelect;

}
