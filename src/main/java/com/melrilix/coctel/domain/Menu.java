/*
 * Gson mapping of menu styling that several types here, such as Bottle, Credits and Tips, read
 * from their Menu key. Size is an Integer and is null when absent.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Menu {

    @SerializedName("Background")
    public String Background;

    @SerializedName("Font")
    public String Font;

    @SerializedName("Size")
    public Integer Size;

    @SerializedName("Text_Color")
    public String Text_Color;

    @SerializedName("Icon")
    public String Icon;

    @SerializedName("Close")
    public String Close;

    @SerializedName("Back")
    public String Back;

}
